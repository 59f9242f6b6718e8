package com.allevan.android.goevent.goframework.manager;

/**
 * Tutorials, each remembered as shown under GOUtils.getTutorialKey(type).
 */
public class GOTutorialManager {

    public enum Type {
        MAP
    }
}
