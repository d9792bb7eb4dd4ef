package com.zendevel.app.invite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.zendevel.app.base.Config;
import com.zendevel.app.base.UserBean;
import com.zendevel.app.url.Path;
import com.zendevel.app.utils.Util;

/**
 * The QR code of the invite link, to be scanned face to face.
 */
public class InviteEwmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView ewm = new ImageView(this);
        ewm.setImageBitmap(Util.encodeAsBitmap(Path.SHAREURL(Config.ym, UserBean.uid)));
        setContentView(ewm);
    }
}
