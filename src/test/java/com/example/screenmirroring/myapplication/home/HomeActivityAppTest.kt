/*
 * Robolectric tests that start the home activity the way a launcher does and check what a user
 * would see and trigger. They cover the device and Wi-Fi labels, the help pages and their
 * indicators, and the sliding menu moved by the toggle, back presses and edge drags. They also
 * cover the buttons that start other screens and the location permission flow through grant,
 * denial, a failing request and an outside grant. Intents, toasts, dialogs and logs are read from
 * Robolectric shadows.
 */
package com.example.screenmirroring.myapplication.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.example.screenmirroring.myapplication.R
import com.example.screenmirroring.myapplication.help.HelpActivityApp
import help.HelpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import slidingmenu.SlidingMenuLayout
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val location = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Advancing the clock, not just running due tasks, lets the menu's open and close animations
     * reach their end before assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the activity that the manifest names as the launcher, as the device's home would. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(): ActivityController<HomeActivityApp> {
        // Going through the launch intent makes each test depend on the manifest's launcher entry
        // being the home activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className) as Class<HomeActivityApp>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun launcherOpensHomeScreen() {
        val activity = launch().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        println("Home screen: " + text(activity, R.id.device_name) + " | " + text(activity, R.id.wifi_name) +
                " | help pages: " + pager.adapter!!.count)
        assertTrue(text(activity, R.id.device_name).startsWith("Device: "))
        assertTrue(text(activity, R.id.wifi_name).startsWith("Wifi: "))
        // The connect prompt stays visible while location permission is not yet granted.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.connect_with_tv_text_view).visibility)
        for (page in 0..2) {
            // Without animation the page is selected at once; idling then lets the pager create
            // and attach that page's fragment.
            pager.setCurrentItem(page, false)
            idle()
            // requireView only succeeds if getItem returns the fragment the pager attached, not a
            // new instance.
            val fragment = activity.pagerAdapter.getItem(page) as HelpFragment
            val shown = (fragment.requireView() as TextView).text.toString()
            // Page i must show helptext i+1, so the three strings map to pages 0, 1 and 2 in
            // order.
            assertEquals(activity.getString(listOf(R.string.helptext1, R.string.helptext2, R.string.helptext3)[page]), shown)
        }
    }

    @Test
    fun deviceLabelNamesTheManufacturerOnce() {
        ShadowBuild.setManufacturer("google")
        ShadowBuild.setModel("Pixel 8")
        // A lowercase manufacturer is capitalised and put before the model, unless the model
        // already starts with it.
        assertEquals("Device: Google Pixel 8", text(launch().get(), R.id.device_name))
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setModel("samsung SM-T500")
        assertEquals("Device: Samsung SM-T500", text(launch().get(), R.id.device_name))
    }

    @Test
    fun pageChangeMarksItsIndicator() {
        val activity = launch().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val indicators = listOf(R.id.indicator1, R.id.indicator2, R.id.indicator3).map { activity.findViewById<ImageView>(it) }
        // Ending on page 0 checks that the first indicator is marked again, not only at start.
        for (page in listOf(1, 2, 0)) {
            // No idle follows, so the indicators must change synchronously inside the page change
            // callback.
            pager.setCurrentItem(page, false)
            indicators.forEachIndexed { i, indicator ->
                val expected = if (i == page) R.drawable.content_ic_page_indicator_selected else R.drawable.content_ic_page_indicator_unselected
                assertEquals(expected, shadowOf(indicator.drawable).createdFromResId)
            }
        }
    }

    @Test
    fun drawerToggleAndBackPressOpenAndCloseTheMenu() {
        val activity = launch().get()
        // The menu layout's children are the menu (0), the click consumer (1) and the content (2).
        val menu = activity.slidingMenu!!
        val content = menu.getChildAt(2)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The toggle's arrow drawable; its progress tracks the menu's, 1 when open and 0 when
        // closed.
        val icon = toolbar.navigationIcon as DrawerArrowDrawable
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Idling lets the open animation started by the navigation button run to its end.
        idle()
        val density = activity.resources.displayMetrics.density
        assertFalse(menu.isMenuHidden)
        // Full travel is 180 dp rounded to whole pixels; at density 1.5 that is 270 px.
        assertEquals(Math.round(180 * density).toFloat(), content.translationX)
        // 0.65 is DefaultTransformation.END_SCALE at progress 1; elevation reaches 8 dp, also
        // rounded.
        assertEquals(0.65f, content.scaleX)
        assertEquals(Math.round(8 * density).toFloat(), content.elevation)
        assertEquals(1f, icon.progress)
        // With the menu open, the consumer declines the touch, leaving it to the menu beneath.
        assertFalse(menu.getChildAt(1).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10f)))

        activity.onBackPressed()
        idle()
        assertTrue(menu.isMenuHidden)
        assertEquals(0f, content.translationX)
        assertEquals(0f, icon.progress)
        assertFalse(activity.isFinishing)
        // Closed again, the consumer takes touches, so they don't reach the hidden menu.
        assertTrue(menu.getChildAt(1).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10f)))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Event at (x, 100) with zero times and no meta state; only x matters to the menu.
     */
    private fun touch(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, x, 100f, 0)

    @Test
    fun dragFromTheEdgeMovesTheMenuAndSettlesOnTheNearerEnd() {
        val activity = launch().get()
        val menu: SlidingMenuLayout = activity.slidingMenu!!
        val icon = activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon as DrawerArrowDrawable
        val maxDrag = Math.round(180 * activity.resources.displayMetrics.density)
        // Sends DOWN, a 1 px move still within touch slop and two moves to toX, then UP and an
        // idle that lets the settle animation finish; check runs mid-drag.
        fun drag(fromX: Float, toX: Float, check: () -> Unit = {}) {
            menu.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX))
            menu.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, fromX + 1))
            // The move that starts the drag goes to the menu layout alone; the next one moves it.
            menu.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX))
            menu.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX))
            check()
            menu.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX))
            idle()
        }
        // A drag of 30% from a 2 px start gives progress 0.3 while dragging, then falls below 0.5,
        // so it settles closed.
        drag(2f, 2f + maxDrag * 0.3f) { assertEquals(0.3f, icon.progress, 0.01f) }
        assertTrue(menu.isMenuHidden)
        // Away from the edge a closed menu leaves the drag to the content.
        drag(200f, 200f + maxDrag * 0.8f)
        assertTrue(menu.isMenuHidden)
        // A drag of 80% from the edge passes 0.5 and settles fully open.
        drag(2f, 2f + maxDrag * 0.8f)
        assertFalse(menu.isMenuHidden)
        assertEquals(1f, icon.progress)
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val activity = launch().get()
        // Each click is checked right away against the intent it should start, and nextStarted
        // consumes them one by one.
        activity.findViewById<View>(R.id.menu_button).performClick()
        assertEquals(HelpActivityApp::class.java.name, nextStarted().component!!.className)
        activity.findViewById<View>(R.id.start_casting_button).performClick()
        assertEquals("android.settings.CAST_SETTINGS", nextStarted().action)
        activity.findViewById<View>(R.id.disconnect_button).performClick()
        assertEquals("android.settings.CAST_SETTINGS", nextStarted().action)
        activity.findViewById<View>(R.id.browse_file_button).performClick()
        val browse = nextStarted()
        assertEquals(Intent.ACTION_GET_CONTENT, browse.action)
        assertEquals("*/*", browse.type)
        activity.findViewById<View>(R.id.rate_layout).performClick()
        assertEquals(Mirroring_Screen::class.java.name, nextStarted().component!!.className)
        activity.findViewById<View>(R.id.home_assets_ic).performClick()
        // The logged message embeds the fragment manager's toString, so the expected text is built
        // from the same instance.
        val offer = "showOffer -1 on " + activity.supportFragmentManager
        assertTrue(ShadowLog.getLogsForTag("PremiumHelper").any { it.msg == offer })

        // Checks that the help layout's root holds exactly the three help strings as TextViews, in
        // order.
        val help = Robolectric.buildActivity(HelpActivityApp::class.java).setup().get()
        val texts = listOf(R.string.helptext1, R.string.helptext2, R.string.helptext3).map { help.getString(it) }
        val root = help.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals(texts, (0 until root.childCount).map { (root.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun grantingThePermissionHidesThePromptAndShowsTheWifiName() {
        // The SSID is set before launch so the label can include it once location permission is
        // granted.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        val activity = launch().get()
        val prompt = activity.findViewById<View>(R.id.connect_with_tv_text_view)
        // A tap shows the rationale toast, then asks the system for location permission alone.
        prompt.performClick()
        assertEquals(activity.getString(R.string.permission_rationale_message), ShadowToast.getTextOfLatestToast())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(location), request.requestedPermissions.toList())

        // Granting on the shadow first makes a later permission check agree with the result
        // delivered next.
        shadowOf(app).grantPermissions(location)
        // The test delivers the answer itself, using the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(location), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(View.GONE, prompt.visibility)
        assertTrue(text(activity, R.id.wifi_name).startsWith("Wifi: ") && text(activity, R.id.wifi_name).contains("HomeNet"))
    }

    @Test
    fun denyingThePermissionShowsTheRationaleDialogOnceTheSystemNoLongerAsks() {
        val activity = launch().get()
        val prompt = activity.findViewById<View>(R.id.connect_with_tv_text_view)
        // One full denial: tap, answer the latest request with DENIED, idle, then drop started
        // intents so later reads see only new ones.
        fun deny() {
            prompt.performClick()
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, arrayOf(location), intArrayOf(PackageManager.PERMISSION_DENIED))
            idle()
            shadowOf(app).clearNextStartedActivities()
        }
        // While the system would still ask, a denial only shows a toast; no dialog appears and the
        // prompt stays.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(location, true)
        deny()
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.VISIBLE, prompt.visibility)

        // Once the system would no longer ask, a denial opens a dialog whose positive button leads
        // to this app's details settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(location, false)
        deny()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)

        // Each later denial shows a fresh dialog; its negative button only closes it, and the
        // prompt stays.
        deny()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(second.isShowing)
        assertEquals(View.VISIBLE, prompt.visibility)
    }

    @Test
    fun aRequestThatFailsToLaunchCountsAsDenied() {
        val prompt = launch().get().findViewById<View>(R.id.connect_with_tv_text_view)
        // Nothing here answers the system's permission request, so its launch throws.
        shadowOf(app).checkActivities(true)
        prompt.performClick()
        // The failed launch is logged through ErrorReporter and treated as a denial, toast
        // included.
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isNotEmpty())
    }

    @Test
    fun permissionGrantedElsewhereHidesThePromptOnResume() {
        val controller = launch()
        val prompt = controller.get().findViewById<View>(R.id.connect_with_tv_text_view)
        shadowOf(app).grantPermissions(location)
        // Pausing and resuming makes the activity recheck a permission granted outside it.
        controller.pause().resume()
        idle()
        assertEquals(View.GONE, prompt.visibility)
        // With the permission held, a tap runs the granted callback and asks the system nothing.
        assertNull(shadowOf(controller.get()).lastRequestedPermission)
    }
}
