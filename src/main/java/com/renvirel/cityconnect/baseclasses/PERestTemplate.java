package com.renvirel.cityconnect.baseclasses;

import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate wrapper class.
 */
public class PERestTemplate extends RestTemplate {
	/* 
	 * Currently - there is no additional logic implemented in this wrapper class
	 * @see org.springframework.web.client.RestTemplate
	 */
}
