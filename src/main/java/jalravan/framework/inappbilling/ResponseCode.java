package jalravan.framework.inappbilling;

/**
 * Answers of the store, by the store's code: RESULT_SERVICE_UNAVAILABLE also stands for a binding
 * that no store answered, and RESULT_ERROR for any code past it.
 */
public enum ResponseCode {
	RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_ERROR;

	public static ResponseCode fromIndex(final int index) {
		return index >= 0 && index < RESULT_ERROR.ordinal() ? values()[index] : RESULT_ERROR;
	}
}
