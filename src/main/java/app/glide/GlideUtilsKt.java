package app.glide;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import core.Result;
import core.ResultPair;
import coroutines.Continuation;
import coroutines.SafeContinuation;
import engine.GlideException;
import intrinsics.IntrinsicsJvm;
import load.DataSource;
import logging.LogLevel;
import logging.Logger;
import probes.DebugProbes;
import request.RequestListener;
import runtime.Checks;
import target.Target;

public abstract class GlideUtilsKt {
    /**
     * Default-argument bridge: when bit 2 of the mask is set, resultPair was omitted and becomes
     * null. For example, i = 2 gives null and i = 0 keeps the pair.
     */
    public static Object loadWithSize$default(RequestManager requestManager, Object obj, ResultPair resultPair, Continuation continuation, int i, Object obj2) {
        return loadWithSize(requestManager, obj, (i & 2) != 0 ? null : resultPair, continuation);
    }

    /**
     * resultPair holds width first, then height, for override; null keeps the default sizing.
     */
    public static final Object loadWithSize(RequestManager requestManager, Object obj, ResultPair resultPair, Continuation continuation) {
        RequestBuilder requestBuilderLoad = requestManager.e().load(obj);
        if (resultPair != null) {
            requestBuilderLoad = (RequestBuilder) requestBuilderLoad.override(((Number) resultPair.getFirst()).intValue(), ((Number) resultPair.getSecond()).intValue());
        }
        Checks.checkExpression(requestBuilderLoad, "let(...)");
        return awaitGlideTarget(requestBuilderLoad, continuation);
    }

    // Suspends until the load finishes; resumes with the resource, or with null on failure.
    public static final Object awaitGlideTarget(RequestBuilder requestBuilder, Continuation continuation) {
        // The safe continuation resumes at most once. getOrThrow returns the value at once if a
        // listener already ran, or the suspended marker otherwise.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsJvm.intercepted(continuation));
        final Continuation continuation2 = safeContinuation;
        requestBuilder.H0(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Checks.checkParameter(resource, "resource");
                Checks.checkParameter(model, "model");
                Checks.checkParameter(dataSource, "dataSource");
                continuation2.resumeWith(Result.success(resource));
                // Returning true marks the result as handled, so Glide does not pass it on to the
                // target.
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                Checks.checkParameter(target, "target");
                Logger logger = Logger.Companion.withTag("Glide");
                String message = new StringBuilder().append("Glide load failed: ")
                        .append(exception != null ? exception.getLocalizedMessage() : null).toString();
                String tag = logger.tag();
                LogLevel level = LogLevel.Error;
                if (logger.getConfig().getMinLevel().compareTo(level) <= 0) {
                    logger.log(level, tag, null, message);
                }
                // A failure resumes with success(null), never with an exception, so callers must
                // check for null.
                continuation2.resumeWith(Result.success(null));
                return true;
            }
        }).Q0();
        Object orThrow = safeContinuation.getOrThrow();
        // The marker tells the caller to suspend until a listener resumes the continuation.
        if (orThrow == IntrinsicsJvm.getCOROUTINE_SUSPENDED()) {
            DebugProbes.probeCoroutineSuspended(continuation);
        }
        return orThrow;
    }
}
