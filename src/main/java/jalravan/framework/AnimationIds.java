package jalravan.framework;

/**
 * Resource ids for the transition that JalravanActivity plays when starting and when finishing an
 * activity.
 */
public final class AnimationIds {
	public static final int enterAnimation = 2130968578;
	public static final int exitAnimation = 2130968579;
}
