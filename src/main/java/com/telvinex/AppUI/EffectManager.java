/*
 * Lazily created singleton that only holds a context. Each getInstance call after the first
 * replaces the stored context with the one passed in.
 */
package com.telvinex.AppUI;

import android.content.Context;

public class EffectManager {

	private Context mContext;
	private static final String TAG = "EffectManager";
	private static EffectManager sInstance = null;

	public void setContext(Context context)
	{
		mContext = context;
	}

	private EffectManager(Context context) {
		this.mContext = context;
	}
	public void addUIIfNeed()
	{

	}

	public static EffectManager getInstance(Context context)
	{
		// The first caller's context builds the instance; later calls only swap the context.
		if (null == sInstance)
		{
			sInstance = new EffectManager(context);
		}
		else
		{
			sInstance.setContext(context);
		}
		return sInstance;
	}
}
