/*
 * Starts the Spring Boot application, with component scanning and auto-configuration rooted at
 * this package.
 */
package br.com.velsafen.stoa;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class StoaApplication {

	public static void main(String[] args) {
		SpringApplication.run(StoaApplication.class, args);
	}

}
