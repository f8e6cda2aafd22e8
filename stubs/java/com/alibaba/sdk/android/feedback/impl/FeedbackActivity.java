// Stand-in for the feedback screen of Alibaba feedback (com.alibaba.sdk.android.feedback), a service that can't be had
// here: a text field and a send button; sending hands the text to FeedbackAPI, which keeps it, and a toast says it was sent.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("意见反馈");
        final EditText text = new EditText(this);
        text.setId(android.R.id.edit);
        text.setHint("请输入您的意见或建议");
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAPI.send(text.getText().toString());
                text.setText("");
                Toast.makeText(FeedbackActivity.this, "反馈已发送", Toast.LENGTH_SHORT).show();
            }
        });
        layout.addView(title);
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }
}
