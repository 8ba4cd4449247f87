/*
 * Holds shared string keys and three integer codes, so callers refer to one definition instead of
 * repeating literals.
 */
package kg.beemobile.smarter;

public class Constants {

  /**
   * The stored key string is "TERMINAL_MODEL", not the field's name, so any code that matches the
   * literal must use that value.
   */
  public static final String BACKENDS_MODEL = "TERMINAL_MODEL";
  public static final String OFFERS_MODEL = "OFFERS_MODEL";
  public static final String CATEGORIES = "CATEGORIES";
  public static final String EVENT_SLUG = "EVENT_SLUG";
  public static final String EVENT_DETAIL = "EVENT_DETAIL";
  public static final String EVENT_IMAGE_URL = "EVENT_IMAGE_URL";
  public static final String BANK_CARD = "BANK_CARD";
  public static final String TERMINAL_ID = "TERMINAL_ID";
  public static final String OFFICE_ID = "OFFICE_ID";
  public static final String AMOUNT = "AMOUNT";
  public static final String BANK_FAIL_URL = "BANK_FAIL_URL";
  public static final String BANK_SUCCESS_URL = "BANK_SUCCESS_URL";
  public static final String URL = "URL";
  public static final String OFFER = "OFFER";
  public static final String STATUS = "STATUS";
  public static final String QUESTION = "QUESTION";

  /**
   * These are distinct integer codes, and any code comparing them must use these same values.
   */
  public static final int AUTH_ME = 1;
  public static final int AUTH_WEB = 6;
  public static final int REGISTER = 7;
}
