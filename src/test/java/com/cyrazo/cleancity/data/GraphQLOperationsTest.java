/*
 * Runs each generated GraphQL operation through a real ApolloClient whose OkHttp never reaches the
 * network. An interceptor records the URL and request body and answers with a fixed JSON reply.
 * Each test then checks the variables written into the body and the fields parsed from the reply.
 * They cover queries with and without variables, mutations with input objects, the Upload scalar
 * through a custom adapter, and the null checks of the builders.
 */
package com.cyrazo.cleancity.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.CustomTypeAdapter;
import com.apollographql.apollo.api.Response;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;
import type.CustomType;
import type.UserInput;

/** The generated operations written and read by Apollo 0.4.1's ApolloClient. */
public class GraphQLOperationsTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test;
     * variablesSent relies on that when it expects exactly one request.
     */
    private final List<String> requests = new ArrayList<>();

    /** An ApolloClient built as the app builds it; its OkHttp records each request and answers with reply. */
    private ApolloClient.Builder client(final String reply) {
        // The interceptor never calls chain.proceed, so no connection is opened and the built
        // response is returned as if it came from the server.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // RequestBody can only write itself to a sink, so it is copied into a Buffer to be
            // read as text.
            chain.request().body().writeTo(body);
            // The URL and body are joined with a space; variablesSent splits on the first space,
            // which works because the URL contains none.
            requests.add(chain.request().url() + " " + body.readUtf8());
            // Status 200 with a JSON content type makes Apollo parse the reply as a normal
            // response.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), reply)).build();
        }).build();
        return ApolloClient.builder().serverUrl("https://backend.example/graphql").okHttpClient(http);
    }

    /** The variables of the one request sent, as JSON text. */
    private String variablesSent() throws Exception {
        assertEquals(1, requests.size());
        // The limit of 2 keeps any spaces inside the JSON body in the second part.
        String[] urlAndBody = requests.get(0).split(" ", 2);
        assertEquals("https://backend.example/graphql", urlAndBody[0]);
        // Only the variables object is compared, not the query text.
        return new JSONObject(urlAndBody[1]).getJSONObject("variables").toString();
    }

    @Test
    public void queryWithVariablesWritesUserIdAndReadsUser() throws Exception {
        // execute() runs synchronously, so the request has been recorded by the time the
        // assertions run.
        GetUserQuery.GetUser user = client("{\"data\":{\"getUser\":{\"__typename\":\"UserResponse\",\"node\":"
                + "{\"__typename\":\"User\",\"firstName\":\"Ольга\",\"lastName\":\"Коваль\",\"experience\":140,"
                + "\"coins\":25},\"statusCode\":200}}}")
                .build().query(GetUserQuery.builder().userID("42").build()).execute().data().getUser();

        assertEquals("{\"userID\":\"42\"}", variablesSent());
        assertEquals(Integer.valueOf(200), user.statusCode());
        assertEquals("Ольга Коваль", user.node().firstName() + " " + user.node().lastName());
        assertEquals(Integer.valueOf(140), user.node().experience());
        assertEquals(Integer.valueOf(25), user.node().coins());
    }

    @Test
    public void queryWithoutVariablesReadsBinsWithTheirPositions() throws Exception {
        // The second bin has null region and organization, which checks that optional fields
        // parse. Latitude and longitude arrive as strings, and getBin turns them into a LatLng, so
        // "49.8419" becomes 49.8419 exactly, as the zero delta below requires.
        List<GetAllTrashBinsQuery.List> list = client("{\"data\":{\"trashBins\":{\"__typename\":\"TrashBinsResponse\","
                + "\"list\":[{\"__typename\":\"TrashBin\",\"uuid\":5,\"address\":\"вул. Шевченка, 1\",\"region\":\"Центр\","
                + "\"organization\":\"Комунсервіс\",\"latitude\":\"49.8397\",\"longitude\":\"24.0297\"},"
                + "{\"__typename\":\"TrashBin\",\"uuid\":6,\"address\":\"пл. Ринок, 2\",\"region\":null,"
                + "\"organization\":null,\"latitude\":\"49.8419\",\"longitude\":\"24.0315\"}],\"statusCode\":200}}}")
                .build().query(GetAllTrashBinsQuery.builder().build()).execute().data().trashBins().list();

        // A query without variables still sends an empty variables object.
        assertEquals("{}", variablesSent());
        assertEquals(2, list.size());
        assertEquals("Комунсервіс", list.get(0).organization());
        assertNull(list.get(1).region());
        Bin bin = list.get(1).getBin();
        assertEquals(Integer.valueOf(6), bin.uuid);
        assertEquals("пл. Ринок, 2", bin.address);
        assertEquals(49.8419, bin.getPosition().latitude, 0);
        assertEquals(24.0315, bin.getPosition().longitude, 0);
    }

    @Test
    public void mutationWritesUserInputAndReadsStatus() throws Exception {
        UserInput input = UserInput.builder().userId("fb-1001").firstName("Ольга").lastName("Коваль")
                .email("olha@example.com").fcmToken("token-1").sendNotification(true).build();
        Response<AddUserMutation.Data> response = client(
                "{\"data\":{\"addUser\":{\"__typename\":\"AddUserResponse\",\"statusCode\":201}}}")
                .build().mutate(AddUserMutation.builder().input(input).build()).execute();

        // Every field set on the builder appears inside the input variable, and sendNotification
        // is written as a JSON boolean, not as a string.
        assertEquals("{\"input\":{\"userId\":\"fb-1001\",\"firstName\":\"Ольга\",\"lastName\":\"Коваль\","
                + "\"email\":\"olha@example.com\",\"fcmToken\":\"token-1\",\"sendNotification\":true}}", variablesSent());
        assertEquals(Integer.valueOf(201), response.data().addUser().statusCode());
    }

    @Test
    public void feedbackInputWritesItsFieldsAndUploadThroughCustomType() throws Exception {
        type.FeedbackInput input = type.FeedbackInput.builder().cityID(1).garbagePlatformID(5).state(2)
                .clientID("client-9").fcmToken("token-9").debris(false).comment("Переповнений")
                .userID("fb-1001").image(new File("/photos/bin5.jpg")).build();
        Response<CreateFeedbackMutation.Data> response = client(
                "{\"data\":{\"createFeedback\":{\"__typename\":\"FeedbackResponse\",\"statusCode\":200}}}")
                .addCustomTypeAdapter(CustomType.UPLOAD, new CustomTypeAdapter<Object>() {
                    @Override public Object decode(String value) { return new File(value); }
                    @Override public String encode(Object value) { return "upload:" + ((File) value).getName(); }
                })
                .build().mutate(CreateFeedbackMutation.builder().input(input).build()).execute();

        assertEquals("{\"input\":{\"cityID\":1,\"garbagePlatformID\":5,\"state\":2,\"clientID\":\"client-9\","
                + "\"fcmToken\":\"token-9\",\"debris\":false,\"comment\":\"Переповнений\",\"userID\":\"fb-1001\","
                + "\"image\":\"upload:bin5.jpg\"}}", variablesSent());
        assertEquals(Integer.valueOf(200), response.data().createFeedback().statusCode());
    }

    @Test
    public void buildersRejectMissingRequiredValues() {
        // Each build throws a NullPointerException whose message names the missing required field.
        // FeedbackInput is checked in both the type package and this package, and both reject a
        // missing clientID.
        expectNull("userID == null", () -> GetUserQuery.builder().build());
        expectNull("fcmToken == null", () -> UserInput.builder().userId("fb-1").firstName("Ольга").lastName("Коваль").build());
        expectNull("clientID == null", () -> type.FeedbackInput.builder().cityID(1).state(1).build());
        expectNull("clientID == null", () -> FeedbackInput.builder().cityID(1).state(1).build());
    }

    /**
     * Passes only when the build throws a NullPointerException with exactly this message. A build
     * that succeeds fails the test, and any other exception propagates.
     */
    private static void expectNull(String message, Runnable build) {
        try {
            build.run();
            fail("built without a required value: " + message);
        } catch (NullPointerException expected) {
            assertEquals(message, expected.getMessage());
        }
    }
}
