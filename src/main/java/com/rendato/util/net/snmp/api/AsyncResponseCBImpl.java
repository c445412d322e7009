package com.rendato.util.net.snmp.api;

import com.rendato.snmpsrvc.crh.idl.AsyncResponseCBPOA;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.RequestErrorCode_e;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpSimpleResp;

/**
 * This class implements the AsyncResponseCB interface.
 * It processes the response messages for a given request.
 */
class AsyncResponseCBImpl extends AsyncResponseCBPOA
{
	private ProxySnmpIO service;

	/**
	 * Create a new response handler.
	 * @param service the proxy service that processes the responses
	 */
	AsyncResponseCBImpl(ProxySnmpIO service)
	{
		// The handler keeps this service for its whole life and forwards every callback to it.
		this.service = service;
	}


	/**
	 * Called when the proxy receives a simple response to a request.
	 * @param clientReqID The service request ID.
	 * @param errorCode The error code from the service.
	 * @param simpleResp The SnmpSimpleResp that contains the response.
	 */
	public void processSimpleResp(int clientReqID, RequestErrorCode_e errorCode, SnmpSimpleResp simpleResp)
	{		
		// Every simple response goes straight to the proxy service with its client request ID and
		// error code unchanged, so matching the reply to its request is left to the service.
		service.processAsyncResponse(clientReqID, errorCode, simpleResp);
	}	
}
