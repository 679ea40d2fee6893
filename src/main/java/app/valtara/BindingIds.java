package app.valtara;

/**
 * The ids of the bindable properties and layout variables, as the data binding compiler numbers
 * them: _all is 0 and the names follow in alphabetical order.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int count = 1;

  public static final int coupon = 2;

  public static final int emptyLayout = 3;

  public static final int innerBinding = 4;

  public static final int listener = 5;

  public static final int sectionTest = 6;

  public static final int stats = 7;

  public static final int term = 8;

  public static final int variable = 9;
}
