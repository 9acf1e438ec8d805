package app.ui.handlers;

import com.melvevik.app.ui.LoginActivity;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Signs in as a fixed guest user without a network call by passing a locally built profile to
 * handleAuthResponse.
 */
public final class GuestLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	/**
	 * LoginActivity object.
	 */
	public final LoginActivity activity;
	
	/**
	 * Overloaded constructor
	 * @param activity LoginActivity object
	 * @param completion Continuation object
	 */
	public GuestLoginCoroutine(LoginActivity activity, Continuation completion)
	{
		// An arity of 2 matches the Function2 (scope, continuation) call.
		super(2, completion);
		this.activity = activity;
	}
	
	/**
	 * Function create
	 * @param value Unused value
	 * @param completion Continuation object
	 * @return Continuation object
	 */
	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		return new GuestLoginCoroutine(activity, completion);
	}
	
	/**
	 * Invoke
	 * @param p1 Coroutine scope
	 * @param p2 Continuation object
	 * @return Object instance
	 */
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		// Each invoke builds a fresh instance, so separate launches never share state.
		GuestLoginCoroutine invocation = (GuestLoginCoroutine) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		// The body has no suspension point, so it finishes within this call and Unit is returned
		// directly.
		invocation.invokeSuspend(unit);
		return unit;
	}
	
	/**
	 * invokeSuspend
	 * @param result Object result
	 * @return Object result
	 */
	@Override
	public final Object invokeSuspend(Object result)
	{
		try {
			CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
			// When resumed with a failure result, that exception is rethrown before any work is
			// done.
			ResultKt.throwOnFailure(result);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", 0);
			jsonObject.put("username", "GuestUser");
			jsonObject.put("email", "guest@example.com");
			jsonObject.put("role", "READER");
			LoginActivity.handleAuthResponse(activity, "guest_token", jsonObject);
			return Unit.INSTANCE;
		} catch (Throwable t) {
			// Rethrows checked exceptions such as JSONException from put without wrapping them,
			// since invokeSuspend declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rethrows a checked throwable without declaring it
	 * @param thrown Throwable to rethrow
	 * @return never returns
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
