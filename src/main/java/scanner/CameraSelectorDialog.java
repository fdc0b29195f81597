/*
 * Dialog for choosing which camera a ScanFragment uses. The listener, which must be a
 * ScanFragment, and the current cameraId are set on public fields before it is shown. Each camera
 * index from Camera.getNumberOfCameras is listed as front, rear or numbered. A choice only updates
 * the dialog's cameraId. OK copies it into the fragment and restarts that camera; cancel restarts
 * the fragment's previous camera.
 */
package scanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class CameraSelectorDialog extends DialogFragment {

    /**
     * Declares no methods; the listeners below cast it to ScanFragment to reach cameraId and
     * scannerView.
     */
    public interface CameraSelectionListener {
    }

    /**
     * Camera index marked as checked when the dialog opens, then changed by each choice until OK
     * or cancel.
     */
    public int cameraId;
    public CameraSelectionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes, so listener and cameraId survive rotation without
        // being set again.
        this.setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a listener, the dialog is dismissed and no dialog is built.
        if (listener == null) {
            dismiss();
            return null;
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        String[] cameraNames = new String[numberOfCameras];
        // Stays 0 when cameraId matches no camera index; with two cameras and cameraId 3 the first
        // camera is checked.
        int checkedIndex = 0;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // The label depends only on which way the camera faces, so two cameras facing the same
            // way get the same label.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraNames[i] = "Front Facing";
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraNames[i] = "Rear Facing";
            } else {
                cameraNames[i] = "Camera ID: " + i;
            }
            if (i == cameraId) {
                checkedIndex = i;
            }
        }
        AlertDialog.Builder d = new AlertDialog.Builder(getActivity());
        // Title and button labels are literal strings, not resources, so they show exactly as
        // written.
        d.setTitle("select_camera")
                .setSingleChoiceItems(cameraNames, checkedIndex, new SingleChoiceListener())
                .setPositiveButton("ok", new PositiveClickListener())
                .setNegativeButton("cancel", new NegativeClickListener());
        return d.create();
    }

    public class SingleChoiceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the position in cameraNames, and position i was filled for camera i, so it
            // is used as the camera id directly.
            cameraId = which;
        }
    }

    public class PositiveClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            if (listener != null) {
                // The listener must be a ScanFragment or this cast throws.
                ScanFragment fragment = (ScanFragment) listener;
                // The fragment's cameraId is updated first, so a later cancel restarts this camera
                // rather than the old one.
                fragment.cameraId = cameraId;
                fragment.scannerView.startCamera(cameraId);
            }
        }
    }

    /**
     * Cancel, like Back, leaves ScanFragment's camera id as it was and starts its camera again.
     */
    public class NegativeClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Routes Cancel into the same restart that onCancel performs on Back or an outside
            // tap.
            onCancel(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            // The listener must be a ScanFragment or this cast throws.
            ScanFragment fragment = (ScanFragment) listener;
            // Uses the fragment's own cameraId, which a choice made in this dialog has not
            // changed.
            fragment.scannerView.startCamera(fragment.cameraId);
        }
    }
}
