package com.badlogic.gdx.controllers.mappings;

import com.badlogic.gdx.utils.SharedLibraryLoader;

/**
 * Stand-in for the Xbox 360 pad mapping, which no published gdx-controllers holds: the button and
 * axis indices of that pad as the desktop backend reports them. Only the members the game reads.
 */
public class Xbox360 {

	public static final int BUTTON_A = 0;
	public static final int BUTTON_B = 1;
	public static final int BUTTON_X = 2;
	public static final int BUTTON_Y = 3;
	public static final int BUTTON_LEFT_BUMPER = 4;
	public static final int BUTTON_RIGHT_BUMPER = 5;
	public static final int BUTTON_BACK = 6;
	public static final int BUTTON_START = 7;

	/** On Windows the left stick's x is axis 1; elsewhere axis 0. */
	public static final int AXIS_LEFT_X = SharedLibraryLoader.isWindows ? 1 : 0;
	/** On Windows both triggers share axis 4; elsewhere the right trigger is axis 5. */
	public static final int AXIS_RIGHT_TRIGGER = SharedLibraryLoader.isWindows ? 4 : 5;
	/** The shared trigger axis, or -1 where the triggers have axes of their own. */
	public static final int AXIS_BACK_TRIGGERS = SharedLibraryLoader.isWindows ? 4 : -1;

}
