/*
 * ListView adapter for the replies under one comment, showing each reply as a from-name, a to-name
 * and the reply text. Rows are recycled, and each row's views are cached in a ViewHolder stored as
 * the view's tag. The names come from the commenter and the post author passed to the constructor,
 * not from the reply itself. If the reply's own nickname is empty, the commenter is "from" and the
 * author is "to", and both badges are hidden. Otherwise the two names swap places and iv_louzhu1
 * is shown.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.ReplysEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;

import java.util.ArrayList;

public class PostDetailRepyListAdapter extends BaseAdapter {


    private Context context;


    /**
     * Held by reference; getCount and getItem index straight into it, so it must not be null.
     */
    private ArrayList<ReplysEntity> replys;
    private UserEntity postUserEntity;
    private UserEntity commentUserEntity;

    public PostDetailRepyListAdapter(ArrayList<ReplysEntity> replys,UserEntity commentUserEntity,UserEntity postUserEntity,Context context) {
        this.context = context;
        this.replys = replys;
        this.commentUserEntity = commentUserEntity;
        this.postUserEntity = postUserEntity;
    }

    @Override
    public int getCount() {
        return replys.size();
    }

    @Override
    public Object getItem(int position) {
        return replys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById run only when no recycled view is offered. A reused view
        // returns its cached holder through getTag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_post_detail_replay_item, null);
            holder = new ViewHolder();
            holder.iv_louzhu1 = (ImageView) convertView.findViewById(R.id.iv_louzhu1);
            holder.iv_louzhu2 = (ImageView) convertView.findViewById(R.id.iv_louzhu2);
            holder.toName = (TextView) convertView.findViewById(R.id.toName);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.from = (TextView) convertView.findViewById(R.id.from);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unused; sb is never filled either.
        String text = context.getString(R.string.reply);
        StringBuilder sb = new StringBuilder();

        // These defaults are always replaced, because both branches below assign nick and nick2.
        String nick = "xx";
        String nick2 = "xx";

        // The reply's nickname is used only to choose the direction of the names; its text is
        // never displayed.
        if(TextUtils.isEmpty(replys.get(position).getNickname())){
            if(commentUserEntity.getNickname()==null)
            {
                nick = "xx";
            }
            else {
                nick = commentUserEntity.getNickname();
            }
            if(postUserEntity.getNickname()==null)
            {
                nick2 = "xx";
            }
            else {
                nick2 = postUserEntity.getNickname();
            }
            // Badge visibility is set on both paths because rows are reused. Without that, a
            // recycled row could keep a visible iv_louzhu1 from an earlier reply.
            holder.iv_louzhu1.setVisibility(View.GONE);
            holder.iv_louzhu2.setVisibility(View.GONE);
        }else{
            if(postUserEntity.getNickname()==null)
            {
                nick = "xx";
            }
            else {
                nick = postUserEntity.getNickname();
            }
            if(commentUserEntity.getNickname()==null)
            {
                nick2 = "xx";
            }
            else {
                nick2 = commentUserEntity.getNickname();
            }
            holder.iv_louzhu2.setVisibility(View.GONE);
            holder.iv_louzhu1.setVisibility(View.VISIBLE);
        }

        // Fallback happens in two steps: a null nickname became "xx" above, and an empty one is
        // replaced here by the fixed placeholder text. For example, a commenter nickname of ""
        // shows the placeholder, while null shows "xx".
        if(TextUtils.isEmpty(nick)){
            holder.from.setText("无昵称");
        }else {
            holder.from.setText(nick);
        }

        if(TextUtils.isEmpty(nick2)){
            holder.toName.setText("无昵称");
        }else {
            holder.toName.setText(nick2);
        }

        holder.content.setText(replys.get(position).getData());


        return convertView;
    }
    /**
     * Replaces the reply list reference and asks the ListView to redraw every row.
     */
    public void update(ArrayList<ReplysEntity> replys) {
        this.replys = replys;
        notifyDataSetChanged();
    }




    class ViewHolder {
        ImageView iv_louzhu1;
        ImageView iv_louzhu2;
        TextView from;
        TextView toName;
        TextView content;

    }


}
