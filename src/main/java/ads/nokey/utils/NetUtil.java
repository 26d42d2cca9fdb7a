package ads.nokey.utils;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Blocking HTTP calls on one shared client and reused request objects, so calls must not run on
 * the UI thread; they are synchronized so that they never overlap. The server's address is the
 * system property "scoreserver.url" when it is set.
 */
public class NetUtil {
    private static String TAG = "NetService";
    private static String SERVER_ADRESS = "http://scores.game.example";
    private static String POST_TOPSCORE_ADRESS = "/topscore";
    private static String GET_TOPSCORE_ADRESS = "/topscore";
    private static String POST_SCORE_ADRESS = "/score";
    
    private HttpClient client = null;
    private HttpPost top_post = null;
    private HttpGet top_get = null;
    private HttpPost normal_post = null;
    
    public NetUtil() {
        String server = System.getProperty("scoreserver.url", SERVER_ADRESS);
        client = new DefaultHttpClient();
        top_post = new HttpPost(server + POST_TOPSCORE_ADRESS);
        top_get = new HttpGet(server + GET_TOPSCORE_ADRESS);
        normal_post = new HttpPost(server + POST_SCORE_ADRESS);
    }
    
    
    /**
     * Returns 0 on any failure, including network errors, a missing body or a body that is not a
     * number, so callers cannot tell a failure from a real top score of 0.
     */
    public synchronized float getWorldTopScore(){
        float topscore = 0 ;
        try {
            HttpResponse response = client.execute(top_get);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                String content = EntityUtils.toString(entity);
                Log.i(TAG, content);
                topscore = Float.valueOf(content);
            } else {
                Log.i(TAG, "getting null.");
            }
        } catch (Exception e) {
        }
        return topscore;
    }
    
    /**
     * Sends the score as the plain text of the float, for example "12.5". All exceptions are
     * swallowed; the response body is consumed so that the client's connection is free again.
     */
    public synchronized void postWorldTopScore(float top_score) {
        try {
            StringEntity requestHttpEntity = new StringEntity(String.valueOf(top_score));// 设置转入数据
            top_post.setEntity(requestHttpEntity);
            HttpResponse response = client.execute(top_post);  
            Log.i(TAG, String.valueOf(response.getStatusLine().getStatusCode()));
            EntityUtils.consume(response.getEntity());
        } catch (Exception e) {
        }        
    }
    
    public synchronized void postScore(float score){
        try {
            StringEntity requestHttpEntity = new StringEntity(String.valueOf(score));// 设置转入数据
            normal_post.setEntity(requestHttpEntity);
            HttpResponse response = client.execute(normal_post);  
            Log.i(TAG, String.valueOf(response.getStatusLine().getStatusCode()));
            EntityUtils.consume(response.getEntity());
        } catch (Exception e) {
        }      
    }
}
