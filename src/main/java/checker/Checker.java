/*
 * Checks a solution file against an instance file and prints the verdict on the console. main runs
 * in one of two modes: with a base name, or with -p followed by explicit paths. check then reads
 * the instance, reads the solution against that instance, and asks the solution to validate
 * itself. A null read, a failed check or any exception ends in the FAILED banner. Otherwise a
 * summary with the tour count, box count and total distance is printed.
 */
package checker;

import instance.Instance;

import reader.Reader;

import solution.Solution;

public class Checker {

  private String name;
  private String inputPath;
  private String outputPath;

  public Checker(String name) {
    this.name = name;
  }

  public Checker(String inputPath, String outputPath) {
    this.inputPath = inputPath;
    this.outputPath = outputPath;
  }

  public void check() {

    System.out.println("*************************************");
    System.out.println("*************************************");
    System.out.println("**   Bienvenue dans le checker !   **");
    System.out.println("*************************************");
    System.out.println("*************************************");
    System.out.println();

    try {
      Reader reader;
      // Both paths are null only when the one-argument constructor was used. Under -p with too few
      // arguments, main passes empty strings instead, so path mode is chosen and opening the files
      // then fails.
      if (inputPath == null && outputPath == null) {
        reader = new Reader(name);
      } else {
        reader = new Reader(inputPath, outputPath);
      }
      // The instance has to be read first, because readSolution checks order and product ids
      // against it while parsing.
      Instance inst = reader.readInstance();
      if (inst == null) {
        checkFailed();
        return;
      }
      System.out.println("... Fichier d'instance lu avec succes !");
      Solution sol = reader.readSolution(inst);
      if (sol == null) {
        checkFailed();
        return;
      }
      System.out.println("... Fichier de solution lu avec succes !");

      if (!sol.check(inst)) {
        System.out.println("\n... La solution n'est pas valide !");
        checkFailed();
      } else {
        System.out.println("... La solution est valide !\n\n");
        checkOK(sol, inst);
      }
    } catch (Exception ex) {
      checkFailed();
    }
  }

  private void checkOK(Solution sol, Instance inst) {
    System.out.println("*************************************");
    System.out.println("***                               ***");
    System.out.println("***      Checking SUCCEED !!!     ***");
    System.out.println("***                               ***");
    System.out.println("*************************************");
    System.out.println();
    System.out.println("--> Nombre de tournees : " + sol.getNbTournees());
    System.out.println("--> Nombre de colis : " + sol.getNbColis());
    System.out.println("--> Distance totale : " + afficherDistance(sol.computeDistance(inst)));
    System.out.println("");
  }

  /**
   * Treats dist as hundredths of a metre and formats it with a comma before two decimals and a
   * space between groups of three digits. Trace for 1234567: ",67 m.", then "345,67 m.", then the
   * loop gives "012 345,67 m.".
   */
  private String afficherDistance(int dist) {
    String s = " m.";
    s = "," + afficherNb(dist % 100, 2) + s;
    dist /= 100;
    s = afficherNb(dist % 1000, 3) + s;
    dist /= 1000;
    while (dist > 0) {
      s = afficherNb(dist % 1000, 3) + " " + s;
      dist /= 1000;
    }
    // Removes the zero padding of the leading group, so "012 345,67 m." becomes "12 345,67 m.".
    // For dist 5, "000,05 m." becomes ",05 m.", because the loop stops at the comma.
    while (s.charAt(0) == '0') {
      s = s.replaceFirst("0", "");
    }
    return s;
  }

  /**
   * Left-pads with zeros to at least size digits, so afficherNb(7, 3) gives "007". Longer values
   * are returned unchanged.
   */
  private String afficherNb(int val, int size) {
    String s = "" + val;
    while (s.length() < size) {
      s = "0" + s;
    }
    return s;
  }

  private void checkFailed() {
    System.out.println("\n");
    System.out.println("*************************************");
    System.out.println("***                               ***");
    System.out.println("***      Checking FAILED !!!      ***");
    System.out.println("***                               ***");
    System.out.println("*************************************");
    System.out.println();
  }

  /**
   * With no arguments nothing runs. Any first argument other than -p is taken as the base name.
   */
  public static void main(String[] args) {
    String name = null;
    if (args.length > 0) {
      if (args[0].equals("-p")) {
        String inputPath = "";
        String outputPath = "";
        if (args.length > 2) {
          inputPath = args[1];
          outputPath = args[2];
        }
        Checker checker = new Checker(inputPath, outputPath);
        checker.check();
      } else {
        name = args[0];
        Checker checker = new Checker(name);
        checker.check();
      }
    }
  }
}
