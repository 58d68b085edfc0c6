/*
 * Holds one shared m_2 instance for each composable lambda used by the order screen and order
 * list, all built once when the class is loaded. Each wraps a lambda from OrderScreenLambdas or
 * OrderListLambdas with its own distinct int key and false. Callers refer to these seventeen
 * fields rather than building wrappers themselves.
 */
package app.order.compose;

import I0.m_2;

/**
 * Wrapper class providing access to composable lambda instances.
 */
public abstract class OrderLambdaHolder {

  public static final m_2 orderCenterTitle = new m_2(-1043642054, OrderScreenLambdas.OrderCenterTitle, false);

  public static final m_2 backButton = new m_2(-1110073255, OrderScreenLambdas.BackButton, false);

  public static final m_2 signProgressButton = new m_2(1716611432, OrderScreenLambdas.SignProgressButton, false);

  public static final m_2 refreshButton = new m_2(-1772637551, OrderScreenLambdas.RefreshButton, false);

  public static final m_2 newOrderButton = new m_2(-182998127, OrderScreenLambdas.NewOrderButton, false);

  public static final m_2 signProgressPanel = new m_2(-486698377, OrderScreenLambdas.SignProgressPanel, false);

  /**
   * clearTextButton, loadingItem, reloadButton, newRemarkButton, loadedAllItem and spacerItem take
   * their lambdas from OrderListLambdas, and every other field takes its lambda from
   * OrderScreenLambdas.
   */
  public static final m_2 clearTextButton = new m_2(-1829239628, OrderListLambdas.ClearTextButton, false);

  public static final m_2 searchHint = new m_2(-1079491571, OrderScreenLambdas.SearchHint, false);

  public static final m_2 resetIcon = new m_2(-1086581268, OrderScreenLambdas.ResetIcon, false);

  public static final m_2 clearButton = new m_2(23910099, OrderScreenLambdas.ClearButton, false);

  public static final m_2 filterSection = new m_2(870567827, OrderScreenLambdas.FilterSection, false);

  public static final m_2 sortSection = new m_2(-437872886, OrderScreenLambdas.SortSection, false);

  public static final m_2 loadingItem = new m_2(-1753702636, OrderListLambdas.LoadingItem, false);

  public static final m_2 reloadButton = new m_2(-1070317597, OrderListLambdas.ReloadButton, false);

  public static final m_2 newRemarkButton = new m_2(-725754238, OrderListLambdas.NewRemarkButton, false);

  public static final m_2 loadedAllItem = new m_2(1060033887, OrderListLambdas.LoadedAllItem, false);

  public static final m_2 spacerItem = new m_2(-404774433, OrderListLambdas.SpacerItem, false);

}
