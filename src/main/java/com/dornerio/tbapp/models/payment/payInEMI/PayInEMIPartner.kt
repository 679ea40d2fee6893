package com.dornerio.tbapp.models.payment.payInEMI

/** A partner that pays in EMIs, as the payment options list it under "payInEMI". */
class PayInEMIPartner
