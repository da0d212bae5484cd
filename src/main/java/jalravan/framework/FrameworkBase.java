/*
 * Empty final class: no fields, no methods, no state.
 */
package jalravan.framework;

public final class FrameworkBase {
}
