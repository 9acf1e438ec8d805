package app.ui.handlers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state of a suspended updateMainContent call so it can be resumed.
 */
public final class SuspendMethodContinuation extends ContinuationImpl
{
	/**
	 * MainContentCollector object.
	 */
	public final MainContentCollector owner;
	
	/**
	 * label
	 */
	public int label;
	
	/**
	 * Object instance
	 */
	public Object result;
	
	/**
	 * MainContentCollector object.
	 */
	public MainContentCollector delegate;
	
	/**
	 * Overloaded constructor
	 * @param owner MainContentCollector object
	 * @param completion Continuation object
	 */
	public SuspendMethodContinuation(MainContentCollector owner, Continuation completion)
	{
		super(completion);
		this.owner = owner;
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
		// Setting the sign bit marks this as a resume, so updateMainContent reuses this
		// continuation instead of creating a new one.
		label |= Integer.MIN_VALUE;
		return owner.updateMainContent(null, this);
	}
}
