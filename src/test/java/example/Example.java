/*
 * The README example: starts the stand-in cloud with stubs/cloud.json, signs in with the V1 app
 * API and prints the account's devices. Run it from the project root.
 */
package example;

import com.jaltatia.nbu.common.cloud.api.AppServerApi;
import com.jaltatia.nbu.common.cloud.api.impl.AppServerApiImpl;
import com.jaltatia.nbu.common.cloud.entity.Device;
import com.jaltatia.nbu.common.cloud.entity.LoginInfo;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmt;
import com.jaltatia.nbu.common.httpclient.mgmt.HttpClientMgmtBase;
import com.jaltatia.nbu.common.httpclient.request.async.AsyncHttpClientImpl;
import com.jaltatia.nbu.common.httpclient.request.sync.SyncHttpClientImpl;

import standin.StandInCloud;

public class Example {

    public static void main(String[] args) throws Exception {
        // The stubs file path is relative, so this runs only from the project root; key and secret
        // are left null.
        StandInCloud cloud = StandInCloud.start(0, "stubs/cloud.json", null, null);
        // Two clients, each with its own resources, are released in the finally block.
        HttpClientMgmt mgmt = new HttpClientMgmtBase(SyncHttpClientImpl.createDefault(),
                AsyncHttpClientImpl.createDefault());
        try {
            AppServerApi api = new AppServerApiImpl(mgmt);
            String url = cloud.baseUrl();
            // The token from this login is passed to the device list call.
            LoginInfo login = api.login(url, "alice@example.com", "made-up-pass-1");
            System.out.printf("Signed in as %s <%s>, account %s%n", login.getNickname(), login.getEmail(),
                    login.getAccountId());
            for (Device d : api.getDeviceList(url, login.getToken(), null, false)) {
                // Padding widths line the columns up; a status of 1 prints online, any other value
                // offline.
                System.out.printf("%s  %-12s %-6s fw %-32s %s, %s%n", d.getDeviceId(), d.getAlias(),
                        d.getDeviceModel(), d.getFwVer(), d.getStatus() == 1 ? "online" : "offline",
                        d.isAdmin() ? "owner" : "shared");
            }
        } finally {
            // Runs even when login or the listing throws, so the server and both clients are
            // always released.
            cloud.stop();
            mgmt.sync().destroy();
            mgmt.async().destroy();
        }
    }
}
