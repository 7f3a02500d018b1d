package com.dalrafen.kitchendiary.network

/** The same client as ktClient, for the callers that ask for it as a function. */
fun getKtClient(): KtService = ktClient
