/*
 * Builds and shows a bottom dialog for one FasciaServiceByTypeBean item as soon as it is
 * constructed; there is no separate show call. The item supplies the image and the description
 * text, the close icon dismisses the dialog, and the download row opens UpdateActivity. The three
 * headings act like tabs: tapping one gives it the selected colour and the other two the default,
 * through setTextColor.
 */
package com.melmevan.ipermove.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.FasciaServiceByTypeBean;
import com.melmevan.ipermove.ui.activity.UpdateActivity;
import com.hjq.dialog.ButtomDialogView;
import com.hjq.image.ImageLoader;

public class ProgramDownloadDialog {
    private Context context;
    private FasciaServiceByTypeBean.DataBean fasciaItemBean;
    /**
     * Kept as fields so the click listeners can pass them to setTextColor.
     */
    private TextView tvReason,tvContext, tvTreatment, tvTriggerPoint;

    public ProgramDownloadDialog(Context context,FasciaServiceByTypeBean.DataBean fasciaItemBean) {
        this.context = context;
        this.fasciaItemBean=fasciaItemBean;
        initProgramDownload();
    }

    private void initProgramDownload() {
        // Inflated with no parent because the view is handed to ButtomDialogView as its content.
        final View dialog_program_download = LayoutInflater.from(context).inflate(R.layout.dialog_program_dowload, null);
        final ButtomDialogView dialog = new ButtomDialogView(context, dialog_program_download, false, false);
        dialog.show();
        ImageView ivPeople=dialog_program_download.findViewById(R.id.iv_people);
        tvReason=dialog_program_download.findViewById(R.id.tv_reason);
        tvTreatment=dialog_program_download.findViewById(R.id.tv_treatment);
        tvTriggerPoint=dialog_program_download.findViewById(R.id.tv_trigger_point);
        tvContext=dialog_program_download.findViewById(R.id.tv_context);
        ImageLoader.loadHomeImage(ivPeople, fasciaItemBean.getBodypartsimage3());
        tvContext.setText(fasciaItemBean.getPartsdesc());
        // Only the close icon dismisses the dialog; the download row leaves it open while
        // UpdateActivity starts.
        dialog_program_download.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_program_download.findViewById(R.id.rl_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UpdateActivity.class));
            }
        });
        tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument gets the selected colour; the order of the other two does not
                // matter, as both get the default colour.
                setTextColor(tvReason,tvTriggerPoint,tvTreatment);
            }
        });
        tvTreatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(tvTreatment,tvReason,tvTriggerPoint);
            }
        });
        tvTriggerPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(tvTriggerPoint,tvReason,tvTreatment);
            }
        });

    }
    /**
     * For example, tapping tvTreatment passes it first, so it turns to the selected colour while
     * tvReason and tvTriggerPoint return to the default; only colours change, and tvContext keeps
     * the item description.
     */
    private void setTextColor(TextView tv1,TextView tv2,TextView tv3){
        tv1.setTextColor(context.getResources().getColor(R.color.dialog_download_select_textcorlor));
        tv2.setTextColor(context.getResources().getColor(R.color.dialog_download_defaut_textcorlor));
        tv3.setTextColor(context.getResources().getColor(R.color.dialog_download_defaut_textcorlor));
    }
}
