/*
 * Groups a level, a name and a social member id, all three set only through the constructor.
 */
package com.peldavik.hmfsocial.module.elevator.bean;

public class ElevatorMonitorInfo {

    public ElevatorMonitorInfo(String level, String name, String socialMemberId){
        this.level = level;
        this.name = name;
        this.socialMemberId = socialMemberId;
    }
    private String level;
    private String name;
    private String socialMemberId;
}
