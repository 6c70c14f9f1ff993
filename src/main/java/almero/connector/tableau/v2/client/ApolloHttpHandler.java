/*
 * Apollo HTTP interceptor that, on each GraphQL request, asks the auth handler for headers through
 * the held RestClient and adds them to a rebuilt copy of the request before passing it down the
 * chain. Every call uses the same tracing context.
 */
package almero.connector.tableau.v2.client;

import com.apollographql.apollo3.api.http.HttpRequest;
import com.apollographql.apollo3.api.http.HttpResponse;
import com.apollographql.apollo3.network.http.HttpInterceptor;
import com.apollographql.apollo3.network.http.HttpInterceptorChain;

import kotlin.coroutines.Continuation;

import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.auth.AuthHandler;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;

/**
 * Puts the auth handler's headers on every GraphQL request.
 */
public class ApolloHttpHandler implements HttpInterceptor {
    private static final TracingContext ctx = TracingContext.newConnector("tableau_graphql");

    private final RestClient restClient;
    private final AuthHandler authHandler;

    public ApolloHttpHandler(RestClient restClient, AuthHandler authHandler) {
        this.restClient = restClient;
        this.authHandler = authHandler;
    }

    @Override
    public Object intercept(HttpRequest request, HttpInterceptorChain chain, Continuation<? super HttpResponse> continuation) {
        final HttpRequest.Builder builder = request.newBuilder();
        // Headers are fetched anew for each request, so whatever the handler returns at that
        // moment is used. An empty list forwards the request with no added headers.
        for (Pair<String, String> header : authHandler.authenticationHeaders(ctx, restClient)) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build(), continuation);
    }

    @Override
    public void dispose() {
        // nothing held
    }
}
