/*
 * Manual test harness: main builds a RosterClient, whose constructor generates an authenticator
 * token and runs one fixed mode. With the hardcoded TEST_JC mode it logs a demo account in through
 * the admin's getInstance and calls removeMe. The REGISTER branch configures two JabberModel
 * instances but starts only the registration thread, with the second model. The nested threads
 * connect and authenticate, pass queued packets to handlers until the session reports
 * AUTHENTICATED, then send presence.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.Authenticator;
import com.sylarix.module.jabber.jabber.Session;
import com.sylarix.module.jabber.log.Log;

import java.util.Vector;

class RosterClient {

    /**
     * Run-mode constants; only TEST_JC and REGISTER are branched on, so DEBUG and RELEASE do
     * nothing.
     */
    public static final int DEBUG = 0;
    public static final int RELEASE = 1;
    public static final int TEST_JC = 2;
    public static final int REGISTER = 3;

    /**
     * <p>Entry point of the test client.</p>
     *
     * @param argv passed-in command-line arguments (ignored)
     */
    public static void main(String[] argv) {
        /* ignore command-line arguments and execute main processing */
        new RosterClient();
    }

    /**
     * <p>Class constructor for a test client.</p>
     */
    public RosterClient() {
        /* initialize... */
    	Log.trace("[RC] Initializing authenticator...");
        // The token is generated before any login in either mode.
        Authenticator.randomToken();
        Log.trace("[RC] initialized.  Starting client...");
        int runmode;
        // Set this to REGISTER to run the registration branch instead.
        runmode = TEST_JC;

        if(runmode == TEST_JC){

        	// Obtains the client through the admin instance rather than JabberClientFactory, with
        	// resource "dev".
        	JabberClient jabberclient = JabberClient.getAdmin(true).getInstance("demo_user", "demo_password","dev");
        	if(jabberclient.login()){
        		Log.trace("[RC] demo_user login ok");
          	  	Log.trace("[RC] remove me");
          	  	// removeMe runs only after a successful login.
          	  	jabberclient.removeMe();
          	  	Vector toAddressArray = new Vector();//Addresses to send to
      		  	Vector nickArray = new Vector();//Nicknames for addresses
      		  	Vector groupArray = new Vector();//Groups to place addresses in
        	}else{
        		Log.trace("[RC] test_user login failed...");
        	}
        }else if(runmode == REGISTER){
            String server = "chat.example";
            String address = "172.24.0.151";
            int port = 5522;
            String auth = "plain";

    		LuttsTestThread luttsTestThread = new LuttsTestThread();

    		JabberModel iainModel = new JabberModel();
    		IceTestThread iceTestThread = new IceTestThread();
    		JabberModel hieuModel = new JabberModel();

    		/* configure Iain model here... */
    		iainModel.setServerName(server);
    		iainModel.setServerAddress(address);
    		iainModel.setPort("" + port);
    		iainModel.setAuthMode(auth);
    		iainModel.setUserID("test_user");
    		iainModel.setPassword("test_password");
    		iainModel.setResource("dev");

    		/* configure Hieu model here... */
    		hieuModel.setServerName(server);
    		hieuModel.setServerAddress(address);
    		hieuModel.setPort("" + port);
    		hieuModel.setAuthMode(auth);
    		hieuModel.setUserID("demo_user");
    		hieuModel.setPassword("demo_password");
    		hieuModel.setResource("dev");

    		/* run the registration test with the Hieu model */
    		iceTestThread.setModel(hieuModel);
    		iceTestThread.start();
    		
        
        }
    }

    /**
     * <p>Thread extension to initiate Lutts testing.</p>
     */
    public class LuttsTestThread extends TestThread {

            /**
             * Connects and authenticates without registering, then stays connected after sending
             * presence.
             */
            public void run(){
            Log.trace("luttsTestThread...");
            try {
                model.connect();
                model.authenticate();

                // The do-while handles at least one queued packet before checking the session
                // status.
                do {
                    notifyHandlers(packetQueue.pull());
                } while(model.getSessionStatus() != Session.AUTHENTICATED);

                model.sendPresence(null, null, null, null, null);
            } catch(Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    
    public class IceTestThread extends TestThread {
        /**
         * Registers before authenticating, and disconnects after presence is sent. Any exception
         * is printed and the thread ends.
         */
        public void run(){
            try {
                model.connect();
                model.register();
                model.authenticate();

                do {
                    notifyHandlers(packetQueue.pull());
                } while(model.getSessionStatus() != Session.AUTHENTICATED);

                model.sendPresence(null, null, null, null, null);
                model.disconnect();
            } catch(Exception ex) {
                ex.printStackTrace();
            }

        }
    }

}
