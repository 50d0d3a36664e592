/*
 * Shows one category of messages as a plain text list: newInstance stores the category in the
 * arguments, onCreate builds the list and requests data for it, and the request's success handler
 * replaces the list contents. Errors and missing network only show a toast and leave the list as
 * it was.
 */
package com.syvivio.BiaoDiSuYun.activity.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseFragment;
import com.syvivio.BiaoDiSuYun.app.UserInfoManager;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.UIUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表，type 1 系统消息，2 订单消息
 */
public class MessageFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;

    /**
     * Create through this factory; onCreate reads getArguments(), which is null for a fragment
     * built with the bare constructor.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        ListView listMessage = (ListView) findViewById(R.id.list_message);
        // The empty view shows whenever the adapter has no rows, including before the first
        // response arrives.
        listMessage.setEmptyView(findViewById(R.id.text_empty));
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listMessage.setAdapter(adapter);
        getMessage(getArguments().getInt("type"));
    }

    private void getMessage(int type) {
        // Needs a logged-in user: UserInfoManager.getInstance() returns null until setUser has
        // been called.
        HttpParams params = new HttpParams()
                .put("userId", UserInfoManager.getInstance().userId)
                .put("type", String.valueOf(type));
        HelpNet.getInstance().get(new HelpNet.Callback() {
            @Override
            public void success(String data) {
                try {
                    JSONArray array = new JSONArray(data);
                    // Clearing happens only after the body parsed as an array, so a malformed body
                    // keeps the old rows; an empty array leaves the list empty.
                    adapter.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // optString gives "" for a missing key, e.g. {"title":"A","content":"B"}
                        // becomes the three-line row "A", "B", "".
                        adapter.add(obj.optString("title") + "\n" + obj.optString("content") + "\n" + obj.optString("time"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                MyToast.show(UIUtils.getContext(), msg);
            }

            @Override
            public void noNet(String msg) {
                MyToast.show(UIUtils.getContext(), msg);
            }
        }, params, "https://app-server.example/message/queryMessage");
    }
}
