/*
 * Multi-input dialog that packs the confirmed values into one command 79 payload and sends a
 * one-byte payload on cancel. onConfirm sizes the buffer in a first pass, then copies each value's
 * bytes in the default locale's charset, each followed by a zero terminator.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.Context;

import com.renvenix.diagnose.widget.dialog.MultiInputDialog;
import com.renvenix.diagnosemodule.bean.BasicInputBean;

import app.diagnose.config.CharsetUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 多输入列表选择按钮的选择
 */
public class ListSelectDialog extends MultiInputDialog {
    public final DialogCallbacks owner;

    public ListSelectDialog(DialogCallbacks owner, Context context, String head,
            ArrayList<BasicInputBean> showString) {
        super(context, head, showString);
        this.owner = owner;
    }

    @Override
    public void onConfirm(ArrayList<String> value) {
        // Each value counts its encoded length plus one terminator byte. An unsupported charset
        // counts only the terminator, which matches the second pass, where nothing is then copied.
        int allLen = 0;
        int count = value.size();
        String encode = CharsetUtils.getCharsetName(Locale.getDefault().getCountry());
        for (int i = 0; i < count; i++) {
            try {
                allLen += value.get(i).getBytes(encode).length + 1;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                allLen += 1;
            }
        }
        byte[] buffer = new byte[4 + allLen];
        // The header is 1 for confirm, then the item count in one byte, then the total length
        // big-endian in two bytes. Above 255 items or 65535 bytes, only the low bits are kept.
        buffer[0] = 1;
        buffer[1] = (byte) (count & 0xFF);
        buffer[2] = (byte) ((allLen >> 8) & 0xff);
        buffer[3] = (byte) (allLen & 0xff);
        int offset = 4;
        byte data[];
        for (int i = 0; i < count; i++) {
            int len = 0;
            if (value.get(i) != null) {
                try {
                    data = value.get(i).getBytes(encode);
                    len = data.length;
                    System.arraycopy(data, 0, buffer, offset, len);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // For values AB and C in a one-byte charset, allLen is 5 and the buffer is
            // 1,2,0,5,A,B,0,C,0.
            buffer[offset + len] = 0;
            offset += len + 1;
        }
        owner.controller.sendCommand("79", buffer);
    }

    @Override
    public void onCancel(ArrayList<String> selectedItems) {
        // Cancel sends only the marker byte 0, while confirm starts with 1.
        byte[] data = new byte[1];
        data[0] = 0;
        owner.controller.sendCommand("79", data);
    }

}
