package com.zipoapps.premiumhelper.ui.relaunch

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.NavigationClickListener
import premium.PremiumHelper
import premium.RelaunchOffer

/**
 * Stand-in for the premium library's relaunch offer screen: a buy button. The offer stays null
 * until billing loads one, and the billing stand-in loads none.
 */
class RelaunchPremiumActivity : AppCompatActivity() {
    @JvmField
    var offer: RelaunchOffer? = null
    lateinit var premiumHelper: PremiumHelper
    lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumHelper = PremiumHelper.getInstance()
        source = intent.getStringExtra("source") ?: "relaunch"
        setContentView(Button(this).apply {
            text = "Buy premium"
            setOnClickListener(NavigationClickListener(this@RelaunchPremiumActivity, 1))
        })
    }
}
