package game.com.zjdsdh;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
