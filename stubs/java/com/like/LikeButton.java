// Stand-in for com.like.LikeButton (the like button library is not served by the registry here): an ImageView that shows a
// filled star when liked and an empty one when not. The app toggles it itself from its click listener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LikeButton extends AppCompatImageView {

    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setLiked(false);
    }

    public void setLiked(Boolean status) {
        liked = status != null && status;
        setActivated(liked);
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public boolean isLiked() {
        return liked;
    }
}
