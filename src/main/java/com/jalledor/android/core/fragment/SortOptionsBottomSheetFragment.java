/*
 * Bottom sheet that lets the user pick a product sort order and reports the pick to a listener.
 * The current order comes from setSortOrder or from the arguments, and the matching check mark is
 * shown when the view is built. A home flag in the arguments decides which option groups are
 * hidden. Choosing an option notifies the listener, stores the order and closes the sheet.
 */
package com.jalledor.android.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalledor.android.core.AppResources;
import util.ProductSort;

public class SortOptionsBottomSheetFragment extends BottomSheetDialogFragment {

  /**
   * Gets the chosen order before the sheet stores it and closes.
   */
  public interface SortOptionListener {
    void onSortOptionSelected(ProductSort.SortOrder sortOrder);
  }

  /**
   * Null until set or read from the arguments; it stays set across view rebuilds, so a later pick
   * wins over the argument.
   */
  private ProductSort.SortOrder sortOrder;
  private SortOptionListener listener;
  private Unbinder unbinder;

  @BindView(AppResources.Id.bestsellers_layout)
  LinearLayout bestsellersLayout;
  @BindView(AppResources.Id.price_options_layout)
  LinearLayout priceOptionsLayout;
  @BindView(AppResources.Id.relevance_layout)
  LinearLayout relevanceLayout;
  @BindView(AppResources.Id.bestsellers_check)
  ImageView bestsellersCheck;
  @BindView(AppResources.Id.relevance_check)
  ImageView relevanceCheck;
  @BindView(AppResources.Id.new_check)
  ImageView newCheck;
  @BindView(AppResources.Id.ascending_price_check)
  ImageView ascendingPriceCheck;
  @BindView(AppResources.Id.descending_price_check)
  ImageView descendingPriceCheck;

  /**
   * Comes only from the IS_HOME_EXTRA_KEY argument; newInstance stores no such key, so sheets it
   * creates show the non-home groups.
   */
  private Boolean isHomeScreen = false;

  public static SortOptionsBottomSheetFragment newInstance(ProductSort.SortOrder option) {
    Bundle args = new Bundle();
    args.putSerializable("SORT_ORDER_EXTRA_KEY", option);

    SortOptionsBottomSheetFragment fragment = new SortOptionsBottomSheetFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(AppResources.Layout.fragment_sort_options_bottom_sheet, container);
    unbinder = ButterKnife.bind(this, view);

    if (getArguments() != null) {
      // An order already set, by setSortOrder or an earlier pick, is not replaced by the argument.
      if (sortOrder == null) {
        sortOrder = (ProductSort.SortOrder) getArguments().getSerializable("SORT_ORDER_EXTRA_KEY");
      }
      isHomeScreen = getArguments().getBoolean("IS_HOME_EXTRA_KEY", false);
    }

    // Home only offers bestsellers; other screens offer price and relevance
    if (isHomeScreen) {
      priceOptionsLayout.setVisibility(View.GONE);
      relevanceLayout.setVisibility(View.GONE);
    } else {
      bestsellersLayout.setVisibility(View.GONE);
    }

    // A null order leaves every check mark in its layout default.
    if (sortOrder != null) {
      switch (sortOrder) {
        case BESTSELLERS:
          bestsellersCheck.setVisibility(View.VISIBLE);
          break;
        case RELEVANCE:
          relevanceCheck.setVisibility(View.VISIBLE);
          break;
        case NEWEST:
          newCheck.setVisibility(View.VISIBLE);
          break;
        case ASC_PRICE:
          ascendingPriceCheck.setVisibility(View.VISIBLE);
          break;
        case DESC_PRICE:
          descendingPriceCheck.setVisibility(View.VISIBLE);
          break;
      }
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views once the view is torn down.
    unbinder.unbind();
  }

  public void setSortOrder(ProductSort.SortOrder option) {
    sortOrder = option;
  }

  /** The order last picked, else the one it was opened with. */
  public ProductSort.SortOrder getSelectedSortOrder() {
    return sortOrder != null ? sortOrder : (ProductSort.SortOrder) getArguments().getSerializable("SORT_ORDER_EXTRA_KEY");
  }

  /**
   * The five option views share this handler, and it maps the clicked id to an order; other ids do
   * nothing.
   */
  @OnClick({AppResources.Id.relevance, AppResources.Id.new_items, AppResources.Id.ascending_price, AppResources.Id.descending_price, AppResources.Id.bestsellers})
  public void onClick(View view) {
    if (view.getId() == AppResources.Id.bestsellers) {
      selectSortOption(ProductSort.SortOrder.BESTSELLERS);
    } else if (view.getId() == AppResources.Id.relevance) {
      selectSortOption(ProductSort.SortOrder.RELEVANCE);
    } else if (view.getId() == AppResources.Id.new_items) {
      selectSortOption(ProductSort.SortOrder.NEWEST);
    } else if (view.getId() == AppResources.Id.ascending_price) {
      selectSortOption(ProductSort.SortOrder.ASC_PRICE);
    } else if (view.getId() == AppResources.Id.descending_price) {
      selectSortOption(ProductSort.SortOrder.DESC_PRICE);
    }
  }

  /**
   * Works without a listener too: the order is still stored and the sheet still closes.
   */
  private void selectSortOption(ProductSort.SortOrder sortOrder) {
    if (listener != null) {
      listener.onSortOptionSelected(sortOrder);
    }
    setSortOrder(sortOrder);
    dismiss();
  }

  public void setSortOptionListener(SortOptionListener listener) {
    this.listener = listener;
  }
}
