package app.ui.handlers;

import com.melvevik.app.ui.CompleteProfileActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state of a suspended checkUsername call for the given activity so it can be resumed.
 */
public final class CompleteProfileContinuation extends ContinuationImpl
{
	/**
	 * CompleteProfileActivity object.
	 */
	public final CompleteProfileActivity activity;
	
	/**
	 * Activity holder instance
	 */
	public CompleteProfileActivity activityHolder;
	
	/**
	 * label
	 */
	public int label;
	
	/**
	 * Object instance
	 */
	public Object result;
	
	/**
	 * Overloaded constructor
	 * @param activity CompleteProfileActivity
	 * @param completion Continuation object
	 */
	public CompleteProfileContinuation(CompleteProfileActivity activity, ContinuationImpl completion)
	{
		super(completion);
		this.activity = activity;
	}

	/**
	 * Overriden method
	 * @param result Object instance
	 * @return Object result
	 */
	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		// Setting the sign bit marks this as a resume, so checkUsername reuses this continuation
		// rather than wrapping a new one.
		label |= Integer.MIN_VALUE;
		return CompleteProfileActivity.Companion.checkUsername(activity, null, this);
	}
}
