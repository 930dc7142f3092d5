/*
 * Declares ElevatorHome, an empty class with no fields or methods.
 */
package com.peldavik.hmfsocial.module.elevator.bean;

public class ElevatorHome {
}
