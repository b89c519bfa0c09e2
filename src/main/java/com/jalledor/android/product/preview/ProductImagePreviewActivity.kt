/*
 * Shows a product's images in a swipeable pager with a page indicator, opening at an index taken
 * from the intent and returning the page being viewed when the user backs out. onCreate binds the
 * views, sets the toolbar title to the product name, builds the gallery's content description with
 * a 1-based page number, and wires the adapter and a page listener that keeps the indicator and
 * description in step. Back press stores the current page as the result and asks the presenter to
 * close. close(), the view method, then performs the default back handling. Each page loads its
 * image with Glide into a target that also starts the postponed enter transition.
 */
package com.jalledor.android.product.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import base.BaseActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.jalledor.android.core.pageindicator.PageIndicatorView
import com.jalledor.android.core.view.TouchImageView

import core.DrawableRes

import di.Injector

import imagepreview.ProductImagePreviewComponent
import imagepreview.ProductImagePreviewPresenter
import imagepreview.ProductImagePreviewView

import javax.inject.Inject

import com.jalledor.android.product.R

import util.ActivityUtils

import analytics.Tracker

class ProductImagePreviewActivity : BaseActivity(), ProductImagePreviewView {

  @Inject
  lateinit var presenter: ProductImagePreviewPresenter

  /**
   * Keys for the intent extras read in onCreate and for the page index put in the result.
   */
  companion object {
    val imageSourcesKey = "image_sources_key"
    val resultKey = "preview_item_result"
    val selectedSourceIndexKey = "selected_source_index_key"
    val productNameKey = "product_name_key"

  }

  override fun getLayoutId(): Int = R.layout.activity_product_image_preview

  lateinit var pageIndicatorView: PageIndicatorView
  lateinit var layoutGallery: FrameLayout
  lateinit var toolbar: Toolbar
  lateinit var toolbarTitle: TextView
  lateinit var pager: ViewPager

  /**
   * Marks the toolbar title as an accessibility heading.
   */
  private fun updateTitleAccessibility() {
    ViewCompat.setAccessibilityHeading(toolbarTitle, true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    toolbar = findViewById(R.id.product_image_preview_toolbar)!!
    toolbarTitle = findViewById(R.id.toolbar_title_text)!!
    pager = findViewById(R.id.viewPager)!!
    pageIndicatorView = findViewById(R.id.page_indicator)!!
    layoutGallery = findViewById(R.id.layout_gallery)!!

    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    // A missing list is only caught by the non-null assertion when the adapter is built.
    val imageSources = intent.extras?.getStringArrayList(imageSourcesKey)
    // Null only when the intent has no extras; otherwise a missing index defaults to 0.
    val startPos = intent?.extras?.getInt(selectedSourceIndexKey, 0)
    val productName = intent?.extras?.getString(productNameKey)
    toolbarTitle.text = productName

    // With accessibility on and below Android P, the heading flag is applied 500 ms later on the
    // main looper.
    if (ActivityUtils.isAccessibilityEnabled(this) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
      Handler(Looper.getMainLooper()).postDelayed({
        updateTitleAccessibility()
      }, 500)
    }

    // Page number appended to the description. With one image it stays empty; otherwise it is
    // startPos plus one, so startPos 2 gives " 3".
    var imageCountSuffix = ""
    if (imageSources?.size == 1) {
      // if we have only one image don't label
      imageCountSuffix = ""
    } else if (startPos != null) {
      imageCountSuffix = " ${startPos + 1}"
    }

    // The description is only set when a product name exists. The label string, name and suffix
    // are joined with no separator.
    productName?.let {
      layoutGallery.contentDescription = getString(R.string.product_image_gallery_description) + productName + imageCountSuffix
    }

    toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }

    val adapter = ImagePagerAdapter(imageSources!!, this)
    pager.setAdapter(adapter)

    pageIndicatorView.setViewPager(pager)

    fun restorePagerIndex(index: Int) {
      pager.setCurrentItem(index, false)
    }

    // Posting defers the jump until the pager has been laid out with its adapter. Passing false
    // skips the scroll animation.
    pager.post { restorePagerIndex(startPos!!) }

    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      // Keeps the indicator and the spoken page number in line with swipes, for example moving to
      // index 0 gives " 1".
      override fun onPageSelected(i: Int) {
        super.onPageSelected(i)
        pageIndicatorView.setSelection(i)
        imageCountSuffix = " ${i + 1}"
        // label the gallery with the selected page number
        layoutGallery.contentDescription = getString(R.string.product_image_gallery_description) + productName + imageCountSuffix
      }
    })

    presenter.attachView(this)
  }

  override fun close() {
    super.onBackPressed()
  }

  /**
   * Sets the result before the presenter is asked to close, so when close() runs the default back
   * handling the page index is already in place.
   */
  override fun onBackPressed() {
    val resultIntent = Intent()
    // save position
    resultIntent.putExtra(resultKey, pager.currentItem)
    setResult(Activity.RESULT_OK, resultIntent)
    presenter.onCloseRequested()
  }

  /**
   * The toolbar navigation icon uses the same path as back, so it also returns the page index.
   */
  private fun onNavigationClick(view: View) {
    onBackPressed()
  }

  /**
   * The home item asks the presenter to close without putting a page index into a result.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      presenter.onCloseRequested()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    Tracker.getInstance().trackScreen(getString(R.string.product_image_preview_screen_name))
  }

  override fun injectDependencies() {
    Injector.inject(this, ProductImagePreviewComponent.ProductImagePreviewModule())
  }

  /**
   * Each page is a TouchImageView, and the view itself serves as the page's key object.
   */
  inner class ImagePagerAdapter(private val images: List<String>, private val context: Context) :
      PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    inner class BitmapTarget(
        private val view: TouchImageView, private val activity: ProductImagePreviewActivity
    ) : CustomTarget<Bitmap>() {
      // Nothing is done when Glide clears the request; the view keeps whatever bitmap it has.
      override fun onLoadCleared(placeholder: Drawable?) {
      }

      override fun onResourceReady(
          bitmap: Bitmap, transition: Transition<in Bitmap>?
      ) {
        view.setImageBitmap(bitmap)
        // Every loaded image signals the activity to start its postponed enter transition.
        activity.supportStartPostponedEnterTransition()
      }

    }

    /**
     * The key object is the view that instantiateItem added, so it can be removed directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
    }

    override fun getCount(): Int {
      return images.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      // Inflated without attaching so the cast to TouchImageView works on the item view, then
      // added manually.
      val view = inflater.inflate(R.layout.item_product_image, container, false) as TouchImageView
      container.addView(view)


      val item = images[position]
      // The default product image shows until Glide delivers the bitmap to the target.
      Glide.with(context).asBitmap().load(item).apply(RequestOptions().placeholder(DrawableRes.default_product_image)).into(BitmapTarget(view, this@ProductImagePreviewActivity))
      return view
    }

    /**
     * Matches by equality against the view returned from instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view == `object`
    }
  }


}
