// Stand-in for the push SDK's messaging service (the SDK is not served): the SDK's pushes arrive
// here; the stand-in shows nothing.
package com.taltavia.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class BlueshiftMessagingService extends FirebaseMessagingService {
}
