package eu.dravito.gdx.labyrinthchallenge.android;

public final class BuildConfig {

	public static final boolean DEBUG = true;
}
