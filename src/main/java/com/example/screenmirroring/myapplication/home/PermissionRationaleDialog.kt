package com.example.screenmirroring.myapplication.home

import android.content.Context
import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AlertDialog
import com.example.screenmirroring.myapplication.R
import com.zipoapps.permissions.PermissionRequester
import dialogs.NegativeButtonListener
import dialogs.PositiveButtonListener

/**
 * Runs the permission rationale prompt for a requester. It does nothing when the Boolean argument
 * is false.
 */
object PermissionRationaleDialog : Function2<PermissionRequester,
        Boolean, Unit> {
    override fun invoke(requester: PermissionRequester, granted: Boolean) {
        if (granted) {
            val context: Context = requester.c
            val title = context.getString(R.string.permission_rationale_title)
            val message = context.getString(R.string.permission_rationale_message)
            val grant = context.getString(R.string.iap_continue)
            val cancel = context.getString(R.string.apex_voice_cancel)
            // The title, message and both buttons are set on the builder's params before the
            // dialog is created, so they take effect in the dialog built below.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            val alertController: AlertController.AlertParams = builder.a
            alertController.d = title
            alertController.f = message

            val listener = PositiveButtonListener(context)
            alertController.g = grant
            alertController.h = listener

            val listener2 = NegativeButtonListener()
            alertController.i = cancel
            alertController.j = listener2

            // The dialog is created and shown at once, and no reference to it is kept.
            val alertDialog: AlertDialog = builder.a()
            alertDialog.show()
        }
    }
}
