/*
 * Activity whose only setup is inflating activity_help; the home tests expect that layout's root
 * to hold the three help strings as TextViews, in order.
 */
package com.example.screenmirroring.myapplication.help

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.screenmirroring.myapplication.R

/** The help screen: the three help texts. */
class HelpActivityApp : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
    }
}
