package cz.obroria.bender;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Scans the whole cz.obroria.bender tree for beans, which is also this class's own package.
 */
@SpringBootApplication(scanBasePackages = {"cz.obroria.bender"})
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

}
