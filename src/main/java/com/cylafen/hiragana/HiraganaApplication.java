/*
 * Application subclass built on RoboGuice's RoboApplication, adding no members.
 */
package com.cylafen.hiragana;

import roboguice.application.RoboApplication;

public class HiraganaApplication extends RoboApplication {

}
