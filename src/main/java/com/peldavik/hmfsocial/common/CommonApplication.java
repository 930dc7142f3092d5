/*
 * Holds process-wide static state: the Application instance set in onCreate, a list of open
 * activities and the most recently created BaseActivity. Activities register and unregister
 * themselves through the static methods, and clearAll finishes every one that is still open.
 */
package com.peldavik.hmfsocial.common;

import android.app.Activity;
import android.app.Application;

import com.peldavik.hmfsocial.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonApplication extends Application {

    private static Application application;
    /**
     * Created lazily on the first addActivity; removeActivity and clearAll read it directly, so
     * they need at least one earlier add.
     */
    private static List<Activity> activities ;
    private static BaseActivity mCurrentAc;

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        synchronized (CommonApplication.class) {
            return application;
        }
    }

    public static void addActivity (Activity ac){
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(ac);
    }

    public static void removeActivity(Activity ac){
        activities.remove(ac);
    }

    /**
     * Finishes without removing; each entry leaves when that activity's onDestroy calls
     * removeActivity, as BaseActivity does.
     */
    public static void clearAll(){
        for (Activity ac : activities){
            if (!ac.isFinishing()){
                ac.finish();
            }
        }
    }

    public static BaseActivity getCurrentAc() {
        return mCurrentAc;
    }

    public static void setCurrentAc(BaseActivity ac) {
        CommonApplication.mCurrentAc = ac;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
