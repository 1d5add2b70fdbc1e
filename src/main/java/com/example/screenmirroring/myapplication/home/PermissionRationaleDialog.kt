/*
 * Serves as the PermissionRequester rationale callback. It receives the requester and a
 * permanently-denied flag, and only when the flag is true builds and shows an alert dialog from
 * string resources, with its positive and negative buttons handled by listeners from the dialogs
 * package.
 */
package com.example.screenmirroring.myapplication.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.example.screenmirroring.myapplication.R
import com.zipoapps.permissions.PermissionRequester
import dialogs.NegativeButtonListener
import dialogs.PositiveButtonListener

object PermissionRationaleDialog : Function2<PermissionRequester,
        Boolean, Unit> {
    override fun invoke(requester: PermissionRequester, permanentlyDenied: Boolean) {
        // When the flag is false, nothing is shown.
        if (permanentlyDenied) {
            // The requester's activity is the dialog's context, so the dialog appears over that
            // activity.
            val context: Context = requester.activity
            val title = context.getString(R.string.permission_rationale_title)
            val message = context.getString(R.string.permission_rationale_message)
            val grant = context.getString(R.string.iap_continue)
            val cancel = context.getString(R.string.apex_voice_cancel)
            // The title, message and both buttons are set on the builder before the dialog is
            // created, so they take effect in the dialog built below.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)

            val listener = PositiveButtonListener(context)
            builder.setPositiveButton(grant, listener)

            val listener2 = NegativeButtonListener()
            builder.setNegativeButton(cancel, listener2)

            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }
}
