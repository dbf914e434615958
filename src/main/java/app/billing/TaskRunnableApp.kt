/*
 * Runs one deferred task on target, with kind choosing the task. Kind 0 starts the product-details
 * query after billing setup and then, if enabled, restores purchases. Kind 16 moves from the
 * splash screen to Home and carries over an optional message extra. Kind 17 moves a lunar page
 * fragment's content out of its scroll view into a zoom layout, once per fragment. Any other kind
 * throws IllegalArgumentException.
 */
package app.billing

import androidx.core.view.doOnLayout
import com.otaliastudios.zoom.ZoomLayout
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.databinding.FragmentYunoLunarDisplayBinding
import app.ui.lunardisplay.YunoLunarDisplayFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity
import logging.Logger2

/**
 * The app branches of the merged TaskRunnable.kt (kinds 0, 16 and 17); its other kinds are library
 * internals and stay in that file, out of the build. Runs one deferred task, chosen by [kind], on [target].
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {

  /**
   * Reparents the page view from the scroll view into the zoom layout and configures zooming. The
   * zoomInitialized flag on the fragment makes this happen at most once.
   */
  private fun setupZoomLayout() {
    val fragment = target as YunoLunarDisplayFragment
    val view: View = (fragment.binding!! as FragmentYunoLunarDisplayBinding).contentView
      .findViewById<View>(R.id.lunar_big_screen_ll) as LinearLayout
    // A page that has not been laid out has no size to pin yet; its next load sets the zoom up.
    if (view.width == 0 || view.height == 0) return
    // The flag is set only after the size check, so a page that returned early for lack of size
    // can still be set up on a later call.
    if (!fragment.zoomInitialized) {
      fragment.zoomInitialized = true
      // The measured size is pinned as explicit layout params. For example, a 1080 by 2400
      // measured page keeps exactly that size after it leaves the scroll view, which no longer
      // sizes it.
      val width = view.width
      val height = view.height
      val layoutParams = view.layoutParams
      layoutParams.width = width
      layoutParams.height = height
      view.layoutParams = layoutParams
      // reassign views
      fragment.zoomLayout = (fragment.binding!! as FragmentYunoLunarDisplayBinding).zoomLayout
      // modify layout
      (fragment.binding!! as FragmentYunoLunarDisplayBinding).scrollView.removeView(view)
      val binding = fragment.binding!! as FragmentYunoLunarDisplayBinding
      val scrollView = (fragment.binding!! as FragmentYunoLunarDisplayBinding).scrollView
      // The scroll view is dropped from the container altogether; the zoom layout takes over
      // scrolling.
      binding.container.removeView(scrollView)
      fragment.zoomLayout!!.addView(view)
      // The zoom layout gets the same pinned width and height as the page it now holds.
      fragment.zoomLayout!!.layoutParams = RelativeLayout.LayoutParams(
        width,
        height
      )
      // alignment (top) and transformation (none) before the first layout pass, where the engine places the
      // content by them; set after it, the default centring put a page taller than the pager under the date bar
      fragment.zoomLayout!!.setAlignment(49)
      fragment.zoomLayout!!.setTransformation(2)
      // the rest once its layout pass is over (its engine takes the sizes at the end of that pass)
      fragment.zoomLayout!!.doOnLayout { zoom -> zoom.post { (zoom as ZoomLayout).apply {
        // Zoom is limited to between 1.0 and 2.8, so the page can never be shown smaller than its
        // laid-out size.
        setMinZoom(1.0f, 1)
        setMaxZoom(2.8f, 1)
        setFlingEnabled(true)
        setScrollEnabled(true)
        setZoomEnabled(true)
        setOverPinchable(true)
        // Panning is one-finger only; two- and three-finger scrolling are turned off below.
        setOneFingerScrollEnabled(true)
        setTwoFingersScrollEnabled(false)
        setThreeFingersScrollEnabled(false)
        // Lets taps reach the page's clickable children instead of being consumed by the zoom
        // gestures.
        setHasClickableChildren(true)
        setHorizontalPanEnabled(true)
        setVerticalPanEnabled(true)
        // Horizontal overscroll is off; vertical overscroll keeps its default.
        setOverScrollHorizontal(false)
      } } }
    }
  }

  override fun run() {
    when (kind) {
      0 -> {
        // Kind 0: target must be the billing manager.
        val repo = target as BillingManager2
        val logger = Logger2.logger
        logger.debug("Setup successful. Querying inventory.")
        val client = repo.billingClient
        // Without a client, no details are queried, but the restore check further down still runs.
        if (client == null) {
          logger.debug("myBillingClient is NULL. Stop querySkuDetailsAsync")
        } else {
          val responseCode = client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode
          val inAppSkuList = repo.skuList as List<String>
          val subSkuList = repo.subscriptionSkuList as List<String>
          // Zero means PRODUCT_DETAILS is supported, so the newer product-details API is used; any
          // other code falls back to the SKU API.
          if (responseCode == 0) {
            logger.debug("BillingClient.FeatureType.PRODUCT_DETAILS is supported. Querying using QueryProductDetailsParams")
            val cachedProductDetailsMap = HashMap<String, Any?>()

            // When there are subscription ids, only the subscription query is started here; the
            // in-app ids are queried in this branch only when the subscription list is empty.
            if (subSkuList.isNotEmpty()) {
              logger.debug("Subscription SKU List for Querying:")
              subSkuList.forEach { Logger2.logger.debug(it) }
              val productsList = subSkuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                  .setProductId(it)
                  .setProductType(BillingClient.ProductType.SUBS)
                  .build()
              }
              val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productsList)

              // The same map is given to both the query runnable and the listener, so the listener
              // sees the results the handler wrote. Mode 1 marks subscriptions and mode 2 in-app.
              val productDetailsResponseListener =
                SkuQueryTask(repo, cachedProductDetailsMap, 1)

              // Query product details for subscriptions
              repo.executeServiceRequest(
                BillingQueryRunnable(repo, queryProductDetailsParams, "subs", cachedProductDetailsMap, productDetailsResponseListener, 0)
              )
            } else {
              logger.debug("SUB SKU List is Empty. Skip query")
              if (inAppSkuList.isNotEmpty()) {
                logger.debug("INAPP SKU List for Querying:")
                inAppSkuList.forEach { Logger2.logger.debug(it) }
                val productsList = inAppSkuList.map {
                  QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                }
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productsList)

                val productDetailsResponseListener =
                  SkuQueryTask(repo, cachedProductDetailsMap, 2)

                // Query product details for in-app products
                repo.executeServiceRequest(
                  BillingQueryRunnable(repo, queryProductDetailsParams, "inapp", cachedProductDetailsMap, productDetailsResponseListener, 0)
                )
              } else {
                logger.debug("INAPP SKU List is Empty. Skip query")
                // With both lists empty, the listener is given the empty map at once; with no
                // listener, nothing is reported.
                repo.billingUpdatesListener?.onProductDetailsRetrieved(
                  cachedProductDetailsMap
                )
              }
            }

          } else {
            logger.debug("BillingClient.FeatureType.PRODUCT_DETAILS is NOT supported. Querying using deprecated method...")

            // Query subscriptions
            logger.debug("Subscription SKU List for Querying:")
            for (sku in subSkuList) {
              Logger2.logger.debug(sku)
            }
            // The ids are copied so that later changes to the manager's lists do not affect the
            // query.
            val skuList = ArrayList<String>()
            skuList.addAll(subSkuList)

            // Query consumable items
            Logger2.logger.debug("INAPP SKU List for Querying:")
            for (sku in inAppSkuList) {
              Logger2.logger.debug(sku)
            }
            val skuList2 = ArrayList<String>()
            skuList2.addAll(inAppSkuList)

            val skuDetailsList = HashMap<String, Any?>()
            // Only the subscription type is queried here; the in-app ids travel to
            // BillingActionRunnable together with the shared map.
            val queryProductDetailsParams = SkuDetailsParams.newBuilder()
              .setSkusList(ArrayList(skuList))
              .setType(BillingClient.SkuType.SUBS)
            val skuDetailsResponseListener =
              BillingActionRunnable(3, skuList2, repo, skuDetailsList)
            // Mode 1 makes BillingQueryRunnable call querySkuDetailsAsync.
            repo.executeServiceRequest(
              BillingQueryRunnable(
                repo,
                queryProductDetailsParams,
                "subs",
                skuDetailsList,
                skuDetailsResponseListener, 1
              )
            )
          }
        }

        // Runs whatever happened above, including when the client was null.
        if (repo.enabled) {
          Logger2.logger.debug("autoRestorePurchases is TRUE. start queryPurchasesAsync()")
          repo.queryPurchasesAsync()
        }
      }

      16 -> {
        (target as SplashActivity).run {
          val extras = intent.extras
          if (extras != null) {
            val i = Intent(context, HomeActivity::class.java)
            val msg = extras.getString("MAIN_ACTIVITY_MESSAGE")

            // The message is forwarded only when present; Home is started either way.
            if (msg != null) i.putExtra("MAIN_ACTIVITY_MESSAGE", msg)

            startActivity(i)
          } else {
            startActivity(Intent(context, HomeActivity::class.java))
          }
          // Finishing removes the splash screen, so Back from Home does not return to it.
          finish()
        }
      }

      17 -> {
        setupZoomLayout()
      }

      else -> throw IllegalArgumentException("TaskRunnable kind $kind is not an app task")
    }
  }
}
