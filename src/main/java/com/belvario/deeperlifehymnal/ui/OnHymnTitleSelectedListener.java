package com.belvario.deeperlifehymnal.ui;

/**
 * Listener interface through which {@link HymnListFragment}
 * reports a selected hymn to its host Activity.
 */
public interface OnHymnTitleSelectedListener {
  /**
   * Tells the Activity that user has selected a different
   * Hymn/MainListItem From the list.
   * @param position Position of the selected Hymn item in the Fragment's
   * ListView
   */
  public void onHymnSelected(int position);
}
