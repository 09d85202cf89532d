/*
 * Runs the checker's entry point as a user would and asserts on the text it prints to standard
 * output, never on return values. The helper that launches it swaps standard output for a buffer
 * around each call. Solution helpers write the given text to a fresh temporary file and check it
 * against the shipped instance. Tests cover a valid solution named by base name and by explicit
 * paths, rule violations, unreadable solutions, missing files, and a call with no arguments.
 */
package checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Checker.main on the shipped example, or on a faulty solution written against the shipped
 * instance, and reads what it prints.
 */
public class CheckerTest {

  /**
   * Base name without extension; tests append ".txt" for the instance and "_sol.txt" for its
   * solution.
   */
  private static final String EXEMPLE = "exemples/exemple";

  /**
   * JUnit creates this folder before each test and deletes it afterward, so written solutions
   * never outlive the test.
   */
  @Rule
  public TemporaryFolder dossier = new TemporaryFolder();

  private String lancer(String... args) {
    PrintStream sortie = System.out;
    ByteArrayOutputStream tampon = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer before it is read.
    System.setOut(new PrintStream(tampon, true));
    try {
      Checker.main(args);
    } finally {
      // Restoring in finally keeps later tests printing to the real console even if main throws.
      System.setOut(sortie);
    }
    return tampon.toString();
  }

  private String verifierSolution(String solution) throws Exception {
    // Each call yields a new uniquely named file, so several solutions checked in one test do not
    // overwrite each other.
    File fichier = dossier.newFile();
    Files.writeString(fichier.toPath(), solution);
    return lancer("-p", EXEMPLE + ".txt", fichier.getPath());
  }

  private void assertEchec(String sortie, String... attendus) {
    for (String attendu : attendus) {
      // The full output is the failure message, so a failing assertion shows everything the
      // checker printed.
      assertTrue(sortie, sortie.contains(attendu));
    }
    assertTrue(sortie, sortie.contains("Checking FAILED !!!"));
  }

  @Test
  public void verifieParNom() {
    String sortie = lancer(EXEMPLE);
    assertTrue(sortie, sortie.contains("... La solution est valide !"));
    assertTrue(sortie, sortie.contains("Checking SUCCEED !!!"));
    // The trailing newline makes this match exactly 2, not a count such as 20.
    assertTrue(sortie, sortie.contains("--> Nombre de tournees : 2\n"));
    assertTrue(sortie, sortie.contains("--> Nombre de colis : 2\n"));
    assertTrue(sortie, sortie.contains("--> Distance totale : 1 641,00 m.\n"));
  }

  @Test
  public void verifieParChemins() {
    String sortie = lancer("-p", EXEMPLE + ".txt", EXEMPLE + "_sol.txt");
    assertTrue(sortie, sortie.contains("Checking SUCCEED !!!"));
    assertTrue(sortie, sortie.contains("--> Distance totale : 1 641,00 m.\n"));
  }

  @Test
  public void refuseUneSolutionQuiEnfreintUneRegle() throws Exception {
    assertEchec(verifierSolution("1 1 3 1 1 1 1 2 2 1 1 2 1 3 2 1 3 1"),
        "ERREUR : La tournee 1 contient trop de colis : 3", "La solution n'est pas valide !");
    assertEchec(verifierSolution("1 1 1 1 1 1 3 1"),
        "ERREUR : Le colis 1 contient un produit 3 qui n'appartient pas a la commande 1");
    assertEchec(verifierSolution("1 1 1 1 1 1 2 3"),
        "ERREUR : Le colis 1 ne respecte pas la capacite en dimension 0 : 12 > 10");
    assertEchec(verifierSolution("2 1 1 1 1 2 1 2 2 1 2 2 2 2 1 3 1 3 2 1 3 0"),
        "ERREUR : La commande 2 utilise trop de colis : 2");
    assertEchec(verifierSolution("1 1 1 1 1 2 1 2 2 1"),
        "ERREUR : La ligne de commande : commande 2 - produit 3 n'est pas ramassee en entier : "
            + "seulement 0 produits sont collectes, au lieu de 1");
  }

  @Test
  public void refuseUnFichierDeSolutionIllisible() throws Exception {
    assertEchec(verifierSolution("1 1 1 1 3 1 3 1"), "id de la commande (3) est incorrect");
    assertEchec(verifierSolution("1 1 1 1 1 1 4 1"), "id du produit (4) est incorrect");
    assertEchec(verifierSolution("1 1 1 1 1 1 1 -2"), "pour le produit 1, la quantite est negative");
    String sortie = verifierSolution("1 1 1 1 1 x");
    assertEchec(sortie, "... Fichier d'instance lu avec succes !");
    // Confirms the checker stops before reporting the solution as read once it hits the token "x".
    assertTrue(sortie, !sortie.contains("Fichier de solution lu"));
  }

  @Test
  public void echoueSurUnFichierAbsent() {
    assertEchec(lancer("absent"), "Impossible d'ouvrir le fichier d'instance : absent.txt");
    assertEchec(lancer("-p", EXEMPLE + ".txt", "absent_sol.txt"),
        "Impossible d'ouvrir le fichier de solution : absent_sol.txt");
    assertEchec(lancer("-p", EXEMPLE + ".txt"), "Impossible d'ouvrir le fichier d'instance");
  }

  @Test
  public void neFaitRienSansArgument() {
    // With no arguments nothing is printed at all, not even the failure banner.
    assertEquals("", lancer());
  }
}
