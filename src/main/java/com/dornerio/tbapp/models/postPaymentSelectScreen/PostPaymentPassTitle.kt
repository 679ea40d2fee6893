/*
 * Holds one mutable expiry date string; @Keep protects the class from code shrinking.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.Keep

@Keep
class PostPaymentPassTitle(
    var expiryDate : String){

}
