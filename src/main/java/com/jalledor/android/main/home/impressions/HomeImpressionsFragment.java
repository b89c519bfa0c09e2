/*
 * Lists home impressions, both image items and promo items, in a recycler view. The presenter
 * fills the list through showImpressions, and the fragment tells it which item is on screen each
 * time scrolling comes to rest. The fragment is built with an endpoint string in its arguments,
 * which onCreate hands to the injected module. The presenter is attached in onViewCreated,
 * detached in onDestroyView, and paused and resumed along with the fragment. Tapping an image item
 * opens its link; tapping a promo item copies its code to the clipboard and shows a message.
 */
package com.jalledor.android.main.home.impressions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.fragment.BaseFragment;
import com.jalledor.android.core.model.content.ImageTemplate;
import com.jalledor.android.core.model.content.ImpressionTemplate;
import com.jalledor.android.core.model.content.PromoTemplate;
import navigation.Navigator;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;
import com.jalledor.android.core.view.listener.PositionClickListener;
import di.Injector;
import com.jalledor.android.main.home.HomeContract;
import com.jalledor.android.main.home.di.HomeProductsModule;
import com.jalledor.android.main.home.impressions.adapter.ImpressionAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HomeImpressionsFragment extends BaseFragment implements PositionClickListener, HomeContract.View {

  /**
   * The endpoint travels in the arguments bundle, which the system keeps when it re-creates the
   * fragment; onCreate reads it back under the same key.
   */
  public static HomeImpressionsFragment newInstance(String endPoint) {
    Bundle args = new Bundle();
    args.putString("endpoint", endPoint);
    HomeImpressionsFragment fragment = new HomeImpressionsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(AppResources.Id.impressions_recyclerview)
  protected RecyclerViewEmptySupport impressionsRecyclerView;

  @Inject
  public HomeContract.Presenter presenter;

  private ViewGroup contentView;
  private ClipboardManager clipboardManager;

  /**
   * Starts empty with this fragment as its click listener, so it can be set on the recycler before
   * any data arrives; showImpressions replaces its items.
   */
  private ImpressionAdapter adapter = new ImpressionAdapter(Collections.emptyList(), this);


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the arguments set by newInstance. Injection has to finish here, before onViewCreated
    // uses the presenter.
    Injector.inject(this, new HomeProductsModule(getArguments().getString("endpoint")));
    clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
  }

  @Override
  public int getLayoutId() {
    return AppResources.Layout.fragment_impressions_pager;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.attachView(this);

    impressionsRecyclerView.setAdapter(adapter);
    impressionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Report the impression in view once scrolling has stopped
        if (newState == RecyclerView.SCROLL_STATE_IDLE && impressionsRecyclerView != null) {
          // The cast expects a LinearLayoutManager. Only the first visible row is reported: if row
          // 2 is partly shown above row 3, row 2 is passed to the presenter.
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int visiblePosition = layoutManager.findFirstVisibleItemPosition();
          if (adapter != null) {
            final ImpressionTemplate data = ( ImpressionTemplate ) adapter.getItem(visiblePosition);
            presenter.onImpressionVisible(data);
          }
        }
      }
    });

    contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.resume();
  }

  @Override
  public void showImpressions(List<ImpressionTemplate> impressions) {
    adapter.setItems(impressions);
  }

  @Override
  public void onPositionClicked(int position) {
    // The position comes from the tapped holder; a null item is ignored.
    final ImpressionTemplate template = ( ImpressionTemplate ) adapter.getItem(position);

    if (template != null) {
      switch (template.getTemplate()) {
        case IMAGE:
          ImageTemplate data = ( ImageTemplate ) template;
          // An image item with an empty tap path does nothing when tapped.
          if (!TextUtils.isEmpty(data.getTapPath())) {
            Navigator.openLink(getActivity(), data.getTapPath());
          }
          break;
        case PROMO:
          PromoTemplate promoTemplate = ( PromoTemplate ) template;
          // The code is trimmed before it is copied and shown, so " SAVE10 " becomes "SAVE10".
          final String clip = promoTemplate.getPromoCode().trim();
          ClipData clipData = ClipData.newPlainText("promoCode", clip);
          clipboardManager.setPrimaryClip(clipData);
          showMessage(getString(AppResources.StringIds.code_was_copied, clip));
          break;
        // Other template kinds ignore taps.
        default:
          break;
      }
    }
  }
}
