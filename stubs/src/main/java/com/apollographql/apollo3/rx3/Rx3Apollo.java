// Stand-in for Apollo Kotlin 3's RxJava 3 support (not served here): only the one member the project
// calls, handing the call's Flow on to kotlinx-coroutines-rx3.
package com.apollographql.apollo3.rx3;

import com.apollographql.apollo3.ApolloCall;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;

import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx3.RxConvertKt;

public final class Rx3Apollo {

    private Rx3Apollo() {
    }

    /** The call's first response; the call runs when the Single is subscribed to. */
    public static <D extends Operation.Data> Single<ApolloResponse<D>> single(ApolloCall<D> call) {
        return RxConvertKt.asFlowable(call.toFlow(), EmptyCoroutineContext.INSTANCE).firstOrError();
    }
}
