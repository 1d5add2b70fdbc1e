/*
 * Builds the home screen. It inflates the drawer layout, checks that each required child of the
 * content layout exists, wraps the views in binding objects, and fills a three-page help pager
 * whose indicator images follow the selected page. After setContentView, it moves the single
 * content child out of the activity's content frame into a SlidingMenuLayout, next to an inflated
 * menu view and a click consumer, and ties the toolbar's drawer toggle to that container. A
 * permission StateFlow, set by the requester's grant callback and by onResume, drives a collector
 * that shows or hides the permission prompt and refreshes the Wi-Fi label while the activity is
 * started.
 */
package com.example.screenmirroring.myapplication.home

import actions.IndexedClickListener
import actions.IndexedViewClickListener
import android.annotation.SuppressLint
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import bindings.HomeBinding
import bindings.HomeContentBinding
import com.example.screenmirroring.myapplication.R
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.permissions.PermissionRequester
import draglisteners.DragListener
import draglisteners.DragStateListener
import drawertoggle.DrawerLayoutAdapter
import drawertoggle.DrawerToggleListener
import drawertoggle.MenuClickConsumer
import help.HelpFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.listeners.HomeActionClickListener
import app.ui.listeners.HomeDialogClickListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.PermissionClickListener
import app.ui.listeners.RateDialogClickListener
import permissions.PermissionUtils
import slidingmenu.MenuGravity
import slidingmenu.SlidingMenuLayout
import transformations.CompositeTransformation
import transformations.DefaultTransformation
import transformations.PixelTransformation
import transformations.RootTransformation
import viewlookup.ViewLookup

class HomeActivityApp : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding

    /**
     * Created with the activity; their helpText is filled from string resources in onCreate before
     * they are added to the pager adapter.
     */
    val helpPage1 = HelpFragment()
    val helpPage2 = HelpFragment()
    val helpPage3 = HelpFragment()

    /**
     * Stays null until onCreate has wrapped the content in the sliding menu; onBackPressed checks
     * for null before using it.
     */
    var slidingMenu: SlidingMenuLayout? = null
    lateinit var toolbar: Toolbar

    companion object {
        /**
         * Converted to a float and passed to animateTo when back is pressed while the menu is
         * showing.
         */
        const val INITIAL_STATE = 0

        /**
         * Changes only the first character, e.g. "acme X1" becomes "Acme X1". An empty string or
         * one that already starts upper-case is returned unchanged.
         */
        @JvmStatic
        fun capitalize(str: String): String {
            if (str.isEmpty()) return str

            val firstChar = str[0]

            return if (Character.isUpperCase(firstChar)) str
            else Character.toUpperCase(firstChar).toString() + str.substring(1)
        }


    }

    lateinit var pagerAdapter: HelpPagerAdapter
    /**
     * Built during construction. A denial shows a toast, PermissionRationaleDialog is the
     * rationale callback, and a grant sets permissionGranted to true. The grant lambda reads
     * permissionGranted only when it runs, and by then the flow declared below has been
     * initialized.
     */
    @JvmField
    val permissionRequester =
            PermissionRequester(this).apply {
                onDenied = { Toast.makeText(this@HomeActivityApp, "Permission denied", Toast.LENGTH_LONG).show() }
                rationale = PermissionRationaleDialog
                onGranted = { permissionGranted.value = true }
            }
    /**
     * Starts false. The grant callback and onResume only ever set it to true, so once granted the
     * prompt stays hidden for this activity instance.
     */
    val permissionGranted = MutableStateFlow(false)


    override fun onBackPressed() {
        // If the menu exists and is not hidden, back animates it to state 0 and is consumed;
        // otherwise the default back handling runs.
        val slidingMenuVar = slidingMenu;
        if (slidingMenuVar != null && !slidingMenuVar.isMenuHidden) {
            slidingMenuVar.animateTo(INITIAL_STATE.toFloat(), true)
            return
        }
        super.onBackPressed()

    }

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the layout's root comes back unattached; the cast fails with
        // ClassCastException if that root is not a DrawerLayout.
        val rootView = layoutInflater.inflate(R.layout.activity_home, null, false)
        val drawerLayout = rootView as DrawerLayout
        val contentView = ViewLookup.findChildViewById(R.id.layout_content, rootView)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.layout_content)
                )

        // Reports the first required child of the content layout that is absent
        fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )

        // These lookups only check that the view is present and discard the result, so a layout
        // lacking any of them fails here, before setContentView.
        if ((ViewLookup.findChildViewById(R.id.banner, contentView) as PhShimmerBannerAdView?) == null) missingView(R.id.banner)
        if ((ViewLookup.findChildViewById(R.id.container_banner, contentView) as RelativeLayout?) == null) missingView(R.id.container_banner)
        val deviceText = ViewLookup.findChildViewById(R.id.device_name, contentView) as TextView?
                ?: missingView(R.id.device_name)
        if ((ViewLookup.findChildViewById(R.id.frame_main, contentView) as ConstraintLayout?) == null) missingView(R.id.frame_main)
        if ((ViewLookup.findChildViewById(R.id.guideline1, contentView) as Guideline?) == null) missingView(R.id.guideline1)
        if ((ViewLookup.findChildViewById(R.id.guideline2, contentView) as Guideline?) == null) missingView(R.id.guideline2)
        if ((ViewLookup.findChildViewById(R.id.guideline3, contentView) as Guideline?) == null) missingView(R.id.guideline3)
        if ((ViewLookup.findChildViewById(R.id.guideline4, contentView) as Guideline?) == null) missingView(R.id.guideline4)
        if ((ViewLookup.findChildViewById(R.id.guideline5, contentView) as Guideline?) == null) missingView(R.id.guideline5)
        if ((ViewLookup.findChildViewById(R.id.guideline6, contentView) as Guideline?) == null) missingView(R.id.guideline6)
        if ((ViewLookup.findChildViewById(R.id.help_layout, contentView) as ConstraintLayout?) == null) missingView(R.id.help_layout)
        if ((ViewLookup.findChildViewById(R.id.help_text, contentView) as TextView?) == null) missingView(R.id.help_text)
        val indicator1 = ViewLookup.findChildViewById(R.id.indicator1, contentView) as ImageView?
                ?: missingView(R.id.indicator1)
        val indicator2 = ViewLookup.findChildViewById(R.id.indicator2, contentView) as ImageView?
                ?: missingView(R.id.indicator2)
        val indicator3 = ViewLookup.findChildViewById(R.id.indicator3, contentView) as ImageView?
                ?: missingView(R.id.indicator3)
        if ((ViewLookup.findChildViewById(R.id.layout_ads, contentView) as RelativeLayout?) == null) missingView(R.id.layout_ads)
        val rateLayout = ViewLookup.findChildViewById(R.id.rate_layout, contentView) as ConstraintLayout?
                ?: missingView(R.id.rate_layout)
        if ((ViewLookup.findChildViewById(R.id.screen_image, contentView) as ImageView?) == null) missingView(R.id.screen_image)
        if ((ViewLookup.findChildViewById(R.id.connect_with_tv_text_view, contentView) as TextView?) == null) missingView(R.id.connect_with_tv_text_view)
        if ((ViewLookup.findChildViewById(R.id.title_text, contentView) as TextView?) == null) missingView(R.id.title_text)
        if ((ViewLookup.findChildViewById(R.id.toolbar, contentView) as Toolbar?) == null) missingView(R.id.toolbar)
        val pager = ViewLookup.findChildViewById(R.id.view_pager, contentView) as ViewPager?
                ?: missingView(R.id.view_pager)
        val wifiText = ViewLookup.findChildViewById(R.id.wifi_name, contentView) as TextView?
                ?: missingView(R.id.wifi_name)

        // The argument order must match the binding's fields: the device text, the three
        // indicators, the rate layout, the pager and the Wi-Fi text.
        val contentBinding = HomeContentBinding(deviceText, indicator1, indicator2, indicator3, rateLayout, pager, wifiText)
        // The same DrawerLayout fills two of the binding's arguments; binding.drawer is the one
        // used later for the status bar colour.
        binding = HomeBinding(drawerLayout, drawerLayout, contentBinding)
        setContentView(drawerLayout)

        helpPage1.helpText = resources.getString(R.string.helptext1)
        helpPage2.helpText = resources.getString(R.string.helptext2)
        helpPage3.helpText = resources.getString(R.string.helptext3)


        // Pages are added in order, so pager positions 0, 1 and 2 show helpPage1, helpPage2 and
        // helpPage3.
        pagerAdapter = HelpPagerAdapter(supportFragmentManager)
        pagerAdapter.pages.add(helpPage1)
        pagerAdapter.pages.add(helpPage2)
        pagerAdapter.pages.add(helpPage3)

        binding.content.viewPager.adapter = pagerAdapter




        // Only onPageSelected acts. It switches on currentItem rather than the position argument
        // and marks exactly one indicator as selected, e.g. page 1 selects indicator2 and
        // unselects the other two. Any other index leaves the indicators unchanged.
        binding.content.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {


                when (binding.content.viewPager.currentItem) {
                    0 -> {
                        binding.content.indicator1.setImageResource(R.drawable.content_ic_page_indicator_selected)
                        binding.content.indicator2.setImageResource(R.drawable.content_ic_page_indicator_unselected)
                        binding.content.indicator3.setImageResource(R.drawable.content_ic_page_indicator_unselected)
                    }
                    1 -> {
                        binding.content.indicator1.setImageResource(R.drawable.content_ic_page_indicator_unselected)
                        binding.content.indicator2.setImageResource(R.drawable.content_ic_page_indicator_selected)
                        binding.content.indicator3.setImageResource(R.drawable.content_ic_page_indicator_unselected)
                    }
                    2 -> {
                        binding.content.indicator1.setImageResource(R.drawable.content_ic_page_indicator_unselected)
                        binding.content.indicator2.setImageResource(R.drawable.content_ic_page_indicator_unselected)
                        binding.content.indicator3.setImageResource(R.drawable.content_ic_page_indicator_selected)

                    }


                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Looked up from the activity, so this runs only after setContentView has attached the
        // drawer layout.
        toolbar = findViewById(R.id.toolbar)

        // These three option lists stay empty, so the loops below add nothing and the
        // transformation takes the default branch.
        val transformationOptions = java.util.ArrayList<RootTransformation>()
        val dragListenerOptions = java.util.ArrayList<DragListener>()
        val dragStateListenerOptions = java.util.ArrayList<DragStateListener>()
        val gravity = MenuGravity.LEFT
        // 180 dp in pixels, e.g. 360 at a density of 2.0.
        val maxDragDistance: Int = Math.round(180 * resources.displayMetrics.density)

        val decorView = findViewById<ViewGroup>(android.R.id.content)
        // The content frame must hold exactly one child, the drawer layout set above, or the menu
        // cannot be wrapped around it and an IllegalStateException is thrown.
        if (decorView.childCount != 1) {
            throw IllegalStateException(
                    getString(R.string.slidingmenu_create_error)
            )
        }
        val originalContent = decorView.getChildAt(0)
        // A view can have only one parent, so the content is detached here before it is added to
        // menuContainer further down.
        decorView.removeAllViews()
        val menuContainer = SlidingMenuLayout(this)
        val dragStateListeners = menuContainer.dragStateListeners
        val dragListeners = menuContainer.dragListeners
        menuContainer.setId(R.id.menu_container)
        val transformation = if (transformationOptions.isEmpty()) {
            // The default is DefaultTransformation combined with a PixelTransformation of 8 dp in
            // pixels, e.g. 24f at a density of 3.0.
            val options = listOf(
                    DefaultTransformation(), PixelTransformation(
                            Math.round(8 * resources.displayMetrics.density).toFloat()
                    )
            )
            CompositeTransformation(options)
        } else {
            CompositeTransformation(transformationOptions)
        }
        menuContainer.setRootTransformation(transformation)
        menuContainer.setMaxDragDistance(maxDragDistance)
        menuContainer.setGravity(gravity)
        menuContainer.setRootView(originalContent)
        menuContainer.setContentClickableWhenMenuOpened(true)
        for (dragListenerOption in dragListenerOptions) {
            dragListeners.add(dragListenerOption)
        }
        for (dragStateListenerOption in dragStateListenerOptions) {
            dragStateListeners.add(dragStateListenerOption)
        }
        // The container is passed for layout parameters only; attachToRoot is false, and the view
        // is added explicitly below.
        val menuView = LayoutInflater.from(this)
                .inflate(R.layout.activity_navigation_fragment, menuContainer, false)
        // The adapter wraps menuContainer so it can be handed to ActionBarDrawerToggle in place of
        // a real DrawerLayout.
        val drawerAdapter = DrawerLayoutAdapter(this, null)
        drawerAdapter.setAdaptee(menuContainer)
        val drawerToggle = ActionBarDrawerToggle(
                this,
                drawerAdapter,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        )
        drawerToggle.syncState()
        // It holds the toggle and the menu view, and it is registered in both of menuContainer's
        // listener lists.
        val toggleListener = DrawerToggleListener()
        toggleListener.toggle = drawerToggle
        toggleListener.menuView = menuView
        dragStateListeners.add(toggleListener)
        dragListeners.add(toggleListener)
        val clickConsumer = MenuClickConsumer(this)
        clickConsumer.setMenuHost(menuContainer)
        menuContainer.addView(menuView)
        menuContainer.addView(clickConsumer)
        menuContainer.addView(originalContent)

        // The container replaces the original content as the only child of the content frame.
        decorView.addView(menuContainer)
        menuContainer.setMenuLocked(false)

        // Only from this point can onBackPressed act on the menu.
        slidingMenu = menuContainer


        binding.drawer.setStatusBarBackground(R.color.black)
        // The manufacturer is prefixed unless the model already starts with it (a case-sensitive
        // check). For example, manufacturer "acme" with model "X1" shows "Device: Acme X1", and
        // model "acme X1" shows the same.
        binding.content.deviceName.text = "Device: " + capitalize(
                if (Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MODEL else (Build.MANUFACTURER.toString() + " " + Build.MODEL)
        )

        // Each of these ids must exist somewhere in the window's views, or the null result fails
        // when its listener is set.
        findViewById<View>(R.id.menu_button).setOnClickListener(NavigationClickListener(this, 0))
        findViewById<View>(R.id.home_assets_ic).setOnClickListener(HomeDialogClickListener(this))
        findViewById<View>(R.id.disconnect_button).setOnClickListener(IndexedClickListener(this, 1))
        findViewById<View>(R.id.browse_file_button).setOnClickListener(IndexedViewClickListener(this, 1))
        findViewById<View>(R.id.start_casting_button).setOnClickListener(HomeActionClickListener(this))


        val tapToPermissions = findViewById<View>(R.id.connect_with_tv_text_view)
        val wifiManager = this.getSystemService(WIFI_SERVICE) as WifiManager

        // repeatOnLifecycle starts collecting on each start and cancels on stop. Because a
        // StateFlow hands its current value to every new collector, each restart reapplies the
        // prompt's visibility and re-reads the Wi-Fi info. Setting the same value again emits
        // nothing.
        this.lifecycleScope.launch {
            this@HomeActivityApp.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                permissionGranted.collect {
                    tapToPermissions.setVisibility(if (it) View.GONE else View.VISIBLE)
                    // The click listener is attached only while permission is missing; once
                    // granted, the view is hidden instead.
                    if (!it) tapToPermissions.setOnClickListener(PermissionClickListener(this@HomeActivityApp))

                    val connectionInfo: WifiInfo = wifiManager.getConnectionInfo()
                    val ssid = connectionInfo.ssid
                    // A null SSID shows the not-connected text; otherwise the SSID string is shown
                    // as the WifiInfo returns it.
                    if (ssid == null) {
                        binding.content.wifiName.text = "Wifi: " + "Wifi network not connected"
                    } else {
                        binding.content.wifiName.text = "Wifi: " + connectionInfo.ssid
                    }


                }
            }
        }





        binding.content.rateLayout.setOnClickListener(RateDialogClickListener(this, 0))


    }


    /**
     * Its count follows the pages list, and getItem indexes it directly, so positions outside the
     * list throw IndexOutOfBoundsException. The pages must be filled before the adapter is
     * attached to the pager.
     */
    class HelpPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        val pages = java.util.ArrayList<Fragment>()

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }


    }


    override fun onResume() {
        super.onResume()
        // Rechecks the permission on every resume so a grant made outside the requester still
        // hides the prompt; a missing permission does not reset the flow to false.
        if (PermissionUtils.hasPermission(permissionRequester.activity, permissionRequester.permission)) {
            permissionGranted.value = true
        }
    }


}
