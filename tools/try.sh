#!/usr/bin/env bash
# Builds and tests in a build folder of one's own, leaving out whatever does not compile at this moment
# (for work in progress beside other work): tools/try.sh NAME [mvn args, e.g. -Dtest=SomeTest]
# Writes pom-NAME.xml (not tracked) with the lists of that moment; pom.xml stays as it is.
set -euo pipefail
name=$1; shift
build=/tmp/build-$name
mvn -B -q generate-sources -Dbuild.dir=$build 2>&1 | grep -v '^\[0m' || true
BUILD=$build python3 tools/excludes.py --pom pom-$name.xml
mvn -B -f pom-$name.xml -Dbuild.dir=$build test -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 \
  | grep -vE '^\[INFO\] (Download|Copying|Unpacking)' | tail -60
